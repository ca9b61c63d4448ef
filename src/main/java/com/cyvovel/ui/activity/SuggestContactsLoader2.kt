/*
 * Loads one page of contacts to suggest for the activity's user id. With valid data it records
 * this page's size, appends the contacts to the activity's list, and returns the activity's
 * checkable contacts. Otherwise it returns null.
 */
package com.cyvovel.ui.activity

import com.cyvovel.model.base.Checkable
import com.cyvovel.model.entity.ContactToSuggest
import com.cyvovel.model.entity.ContactsToSuggest
import java.util.concurrent.Callable
import unnamed.ApiResponse
import unnamed.ContactsApi

internal class SuggestContactsLoader2 constructor(private val activity: SuggestContactsActivity, private val page: Int) : Callable<List<Checkable<ContactToSuggest>>?> {
	override fun call(): List<Checkable<ContactToSuggest>>? {
		val bo: ApiResponse<ContactsToSuggest>
		bo = ContactsApi.getContactsToSuggest(SuggestContactsActivity.getUserId(this.activity), this.page)

		if (bo.hasValidData()) {
			// The loaded count is this page's size alone, not the running total.
			SuggestContactsActivity.setLoadedCount(this.activity, bo.data.contacts.size)
			SuggestContactsActivity.getContacts(this.activity).addAll(bo.data.contacts)
			return this.activity.getCheckableContacts()
		}

		return null
	}
}
