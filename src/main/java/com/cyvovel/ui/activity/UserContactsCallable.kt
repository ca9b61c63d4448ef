/*
 * Fetches the contacts of the activity's user from the contacts API when called, returning the
 * list, or null when the response lacks valid data.
 */
package com.cyvovel.ui.activity

import com.cyvovel.model.entity.Contact

import java.util.concurrent.Callable

import unnamed.ContactsApi

internal class UserContactsCallable(private val activity: UserContactsActivity) : Callable<List<Contact>> {
    override fun call(): List<Contact>? {
        val response = ContactsApi.getUserContacts(activity.userId, 0)
        return if (response.hasValidData()) {
            response.data().contacts
        } else {
            null
        }
    }
}
