/*
 * Returns every contact that ContactStore holds with the BLOCKED type, fetched fresh on each call.
 */
package com.cyvovel.ui.activity

import com.cyvovel.model.entity.Contact

import java.util.concurrent.Callable

import unnamed.ContactStore

internal object BlockedContactsLoader : Callable<List<Contact>> {

    override fun call(): List<Contact> = ContactStore.getAllByType(Contact.ContactType.BLOCKED)
}
