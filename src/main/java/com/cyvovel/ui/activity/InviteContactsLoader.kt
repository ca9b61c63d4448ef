/*
 * Fetches up to 100 matched contacts starting at offset 0 and stores them on the activity. It
 * reports their count to the scroll listener and builds the suggestion list. Default contacts are
 * added only when no matches were found.
 */
package com.cyvovel.ui.activity

import com.cyvovel.model.entity.matchedContacts.MatchedContacts
import java.util.concurrent.Callable
import unnamed.ApiResponse
import unnamed.ContactSuggestionList
import unnamed.ContactsApi

internal class InviteContactsLoader constructor(private val activity: InviteContactsActivity) : Callable<ContactSuggestionList> {
	override fun call(): ContactSuggestionList {
		val bo: ApiResponse<MatchedContacts>
		bo = ContactsApi.getMatchedContacts(0, 100)
		// A new ArrayList is stored in both cases, and it is empty when the data is invalid, so
		// the later reads never see null.
		InviteContactsActivity.setMatchedContacts(activity, if (bo.hasValidData()) ArrayList(bo.data.matchedContacts) else ArrayList())
		InviteContactsActivity.getScrollListener(activity).onPageLoaded(InviteContactsActivity.getMatchedContacts(this.activity).size)
		return ContactSuggestionList(this.activity,
						InviteContactsActivity.getMatchedContacts(this.activity),
						if (InviteContactsActivity.getMatchedContacts(activity).isEmpty()) InviteContactsActivity.getDefaultContacts(activity) else emptyList())
	}
}
