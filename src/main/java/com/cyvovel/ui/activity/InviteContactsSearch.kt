package com.cyvovel.ui.activity

import unnamed.ContactSuggestionList
import unnamed.EndlessScrollListener
import java.util.concurrent.Callable

// Names the InviteContacts loaders and listeners use for classes and members declared under others.
internal typealias InviteContactsPhoneLoader = InviteContactsLoadCallable
internal typealias InviteContactsPageConsumer = InviteContactsResultConsumer
internal typealias SearchContactsConsumer = InviteContactsConsumer
internal typealias FindFriendsClickListener = InviteSearchClickListener

// onPageLoaded(count) is in ScrollPaging.kt.
internal fun EndlessScrollListener.setItemCount(count: Int) = setTotalCount(count)

internal fun EndlessScrollListener.onLastPageReached() = stop()

/**
 * The loaded matches and phone contacts whose name contains the typed text (any case); an empty
 * text gives them all.
 */
internal class SearchContactsCallable(
    private val listener: InviteContactsQueryListener,
    private val query: String
) : Callable<ContactSuggestionList> {
    override fun call(): ContactSuggestionList {
        val activity = listener.activity
        val matches = activity.matchedContacts.filter { it.user.name.orEmpty().contains(query, ignoreCase = true) }
        val rows = activity.fetchInvitationRows().filter { it.data.name.orEmpty().contains(query, ignoreCase = true) }
        return ContactSuggestionList(activity, matches, rows)
    }
}
