/*
 * Asks the API to unblock the contact, deletes it from the local store only on success, and
 * returns the store's blocked contacts in both cases.
 */
package com.cyvovel.ui.activity

import com.cyvovel.model.entity.Contact
import java.util.concurrent.Callable
import unnamed.ContactStore
import unnamed.ContactsApi

internal class UnblockContactCallable constructor(private val contact: Contact) : Callable<List<Contact>> {
	override fun call(): List<Contact> {
		if (ContactsApi.unblockContact(contact.userId).isSuccessful) {
			ContactStore.deleteById(contact.userId)
		}

		return ContactStore.getAllByType(Contact.ContactType.BLOCKED)
	}
}
