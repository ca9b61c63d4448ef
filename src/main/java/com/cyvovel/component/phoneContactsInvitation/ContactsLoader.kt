/*
 * Builds a PhoneContactList from the application context and converts it into invitation rows. The
 * work runs on whatever thread calls it.
 */
package com.cyvovel.component.phoneContactsInvitation

import com.cyvovel.application.App
import com.cyvovel.model.entity.InvitationRowData
import java.util.concurrent.Callable
import unnamed.PhoneContactList

object ContactsLoader : Callable<List<InvitationRowData>> {

    override fun call(): List<InvitationRowData>? {
        return InvitationRowData.fromContacts(PhoneContactList(App.context))
    }
}
