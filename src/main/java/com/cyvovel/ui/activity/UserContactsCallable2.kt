/*
 * Fetches a user's contacts from ContactsApi for the activity's user id, starting at the given
 * position. It is meant to run as a Callable.
 */
package com.cyvovel.ui.activity

import com.cyvovel.model.entity.Contact
import com.cyvovel.model.entity.Contacts
import unnamed.ContactsApi
import java.util.concurrent.Callable

internal class UserContactsCallable2(private val activity: UserContactsActivity, private val position: Int) : Callable<List<Contact>> {
    override fun call(): List<Contact>? {
        val response = ContactsApi.getUserContacts(UserContactsActivity.getUserId(activity), position)
        // Any response without valid data gives null, so callers must handle a null list.
        return if (response.hasValidData()) {
            (response.data() as Contacts).contacts
        } else {
            null
        }
    }
}
