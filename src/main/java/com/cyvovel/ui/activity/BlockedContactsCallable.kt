package com.cyvovel.ui.activity

import com.cyvovel.model.entity.Contact
import java.util.concurrent.Callable
import unnamed.AssetUtils
import unnamed.ContactStore
import unnamed.ContactsApi

class BlockedContactsCallable(private val page: Int) : Callable<List<Contact>?> {

    override fun call(): List<Contact>? {
        val contacts = ContactsApi.getBlockedContacts(page)
        if (contacts.hasValidData()) {
            val result = contacts.getData().getContacts()
            for (contact in result) {
                // userId must be set from id before the avatar URL is built from it.
                contact.userId = contact.id
                contact.avatarUrl = AssetUtils.buildAvatarUrl(contact.userId, "")
            }
            // The first page replaces the stored blocked set; later pages are added to it. Null is
            // returned when the data is invalid.
            if (page == 0) ContactStore.replaceAllByType(result, Contact.ContactType.BLOCKED)
            else ContactStore.upsertAll(result, Contact.ContactType.BLOCKED)
            return result
        }
        return null
    }

}
