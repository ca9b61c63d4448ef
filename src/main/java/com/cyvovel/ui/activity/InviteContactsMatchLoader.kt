/*
 * Loads one page of matched contacts for the invite screen and builds the list the adapter shows.
 * A page with results is appended to the activity's contact list and its size is reported to the
 * scroll listener. An empty page marks the last page, hides progress through a posted runnable,
 * and adds the already-invited rows. The returned ContactSuggestionList always holds the whole
 * accumulated contact list, not just this page.
 */
package com.cyvovel.ui.activity

import com.cyvovel.model.entity.matchedContacts.MatchedContact
import com.cyvovel.model.entity.matchedContacts.MatchedContacts
import com.cyvovel.model.entity.InvitationRowData
import unnamed.ApiResponse
import unnamed.ContactSuggestionList
import unnamed.ContactsApi
import java.util.concurrent.Callable

internal class InviteContactsMatchLoader(
        val activity: InviteContactsActivity,
        private val page : Int
): Callable<ContactSuggestionList> {
    override fun call(): ContactSuggestionList {
        val bo : ApiResponse<MatchedContacts>
                = ContactsApi.getMatchedContacts(page, 30)
        if (!bo.hasValidData()) {
            // A response without valid data ends the call with an exception, and the contact list
            // and scroll listener are left unchanged.
            throw Exception("Response unsuccessful")
        }
        val matchedContacts : List<MatchedContact>
                = bo.data.matchedContacts
        if (!matchedContacts.isEmpty()) {
            InviteContactsActivity.getContactList(activity).addAll(matchedContacts)
            val scrollListener = InviteContactsActivity.getScrollListener(activity)
            scrollListener.onPageLoaded(matchedContacts.size)
        }
        else {
            val scrollListener2 = InviteContactsActivity.getScrollListener(activity)
            scrollListener2.onLastPageReached()
            // post queues the hide on the view's UI thread instead of changing the view from
            // whichever thread runs call().
            InviteContactsActivity.getProgressView(activity).post(
                    InviteContactsEmptyRunnable(this))
        }
        val contactList : ArrayList<MatchedContact> = InviteContactsActivity.getContactList(activity)
        val alreadyInvited : List<InvitationRowData>
        // Already-invited rows are added only once the last, empty page arrives. For example,
        // pages of 30 and then 12 contacts each return an empty invited list; the following empty
        // page returns all 42 contacts plus the invited rows.
        if (matchedContacts.isEmpty())
            alreadyInvited = InviteContactsActivity.getAlreadyInvited(activity)
        else
            alreadyInvited = ArrayList()
        return ContactSuggestionList(activity,
                contactList,
                alreadyInvited)
    }
}
