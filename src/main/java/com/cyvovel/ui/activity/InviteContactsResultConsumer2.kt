/*
 * Puts the built suggestion list into the adapter, refreshes the whole list, and then tells the
 * activity the contacts have loaded. A null list throws at the !! assertion.
 */
package com.cyvovel.ui.activity

import unnamed.ContactSuggestionList
import unnamed.ValueConsumer

internal class InviteContactsResultConsumer2 constructor(private val activity: InviteContactsActivity) : ValueConsumer<ContactSuggestionList> {
	override fun accept(mutableList: ContactSuggestionList?) {
		InviteContactsActivity.getAdapter(this.activity).viewContacts = mutableList!!
		InviteContactsActivity.getAdapter(this.activity).notifyDataSetChanged()
		InviteContactsActivity.onContactsLoaded(this.activity)
	}
}
