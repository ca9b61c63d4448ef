package com.cyvovel.component.phoneContactsInvitation

import android.text.TextUtils
import com.cyvovel.application.App
import com.cyvovel.model.entity.InvitationRowData
import unnamed.ContactsProvider
import unnamed.InvitedContact
import unnamed.InvitedContactModel
import unnamed.Lia
import unnamed.Ofa
import unnamed.Zpa
import unnamed.gda
import unnamed.mda
import unnamed.rfa

/**
 * Stores invited contacts in the local DB and provides the phone contacts, marking those already stored.
 */
class InvitationContactsRepository(database: gda, groupId: String) : InvitationRepository {

    private fun createContactsQuery(groupId: String): rfa<List<InvitedContactModel>> {
        val statement = InvitedContact.creator.create(groupId)
        // Rows for this group are mapped to models, and a query error yields an empty list instead
        // of an error.
        return database.a(statement.c, statement.a, *statement.b)
                        .a(Lia.a())
                        .a(mda.c.a(FunctionAdapter(InvitedContact.factory::map)))
                        .b(EmptyListOnError)
                        .b(1L)
    }

    private val database: gda = database
    private val groupId: String = groupId

    private fun contactsMerger(): Ofa<List<InvitationRowData>, List<InvitedContactModel>, List<InvitationRowData>> =
            CachedContactsFilter

    /**
     * Inserts contactData with groupId into the local DB. A failure is passed to Zpa.b and not
     * rethrown.
     */
    override fun search(contactData: String) {
        try {
            val insertStatement = InvitedContactModel.InsertRow(database.n())
            insertStatement.bindValues(contactData, groupId)
            insertStatement.statement.executeInsert()
        } catch (e: Exception) {
            Zpa.b(e)
        }
    }

    /**
     * Close failures are passed to Zpa.b and swallowed.
     */
    override fun close() {
        try {
            database.close()
        } catch (e: Exception) {
            Zpa.b(e)
        }
    }

    /**
     * Pairs the ContactsLoader output with this group's stored invitations; CachedContactsFilter
     * marks the matches.
     */
    override fun getInvitationsObservable(): rfa<List<InvitationRowData>> {
        return rfa
                .a(ContactsLoader)
                .a(
                        createContactsQuery(groupId),
                        contactsMerger())
    }

    /**
     * The phone contacts are always returned. If the DB read throws before marking, they come back
     * unmarked.
     */
    override fun getInvitations(): List<InvitationRowData> {
        val contacts: List<InvitationRowData> = InvitationRowData
                .fromContacts(ContactsProvider(App.injector()))
        try {
            val preferredInvites: MutableList<InvitedContactModel> = ArrayList()
            val preferredInvitesQuery = InvitedContact.creator.create(groupId)
            val cursor = database.m()
                    .rawQuery(preferredInvitesQuery.a, preferredInvitesQuery.b)

            // moveToFirst returns false on an empty result, so the loop body never runs for an
            // empty cursor.
            if (cursor.moveToFirst()) {
                do {
                    val row: InvitedContactModel = InvitedContact.factory.map(cursor)
                    preferredInvites.add(row)

                } while (cursor.moveToNext())
            }

            val preferredContacts: MutableList<InvitationRowData> = ArrayList()
            for (contact in contacts) {
                // With no stored invites nothing is checked. A contact matches on its first value
                // only.
                val isChecked = !preferredInvites.isEmpty()
                        && preferredInvites.any {
                            TextUtils.equals(it.value(), contact.data.values().firstOrNull())
                        }
                if (isChecked) {
                    preferredContacts.add(contact)
                }
            }
            for (contact in preferredContacts) {
                contact.checked = true
            }
        } catch (e: Throwable) {
            Zpa.b(e)
        }
        return contacts
    }
}
