/*
 * Loads matched contacts into the activity and wraps them in a ContactSuggestionList whose second
 * list is empty.
 */
package com.cyvovel.ui.activity

import com.cyvovel.application.App

import java.util.concurrent.Callable

import unnamed.ContactInvitationHelper
import unnamed.ContactSuggestionList

internal class InviteContactsLoadCallable(private val activity: InviteContactsActivity) : Callable<ContactSuggestionList> {

  override fun call(): ContactSuggestionList {

    // A call writes activity state directly, so with 5 matches the decoration count becomes 5
    // before the list is returned.
    activity.matchedContacts = ArrayList(ContactInvitationHelper.loadMatchedContacts(App.context))
    activity.itemDecoration.setItemCount(activity.matchedContacts.size)

    return ContactSuggestionList(activity, activity.matchedContacts, emptyList())
  }
}
