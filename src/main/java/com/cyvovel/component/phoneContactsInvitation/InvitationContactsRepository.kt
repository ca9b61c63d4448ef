/*
 * Offers two ways to get phone contacts with already-invited ones checked. invitationsObservable
 * zips a ContactsLoader call with a one-shot group query through CachedContactsFilter. The
 * invitations getter does the same work synchronously with a raw cursor. search inserts a value
 * for the group, and close shuts the BriteDatabase that every other member reads or writes.
 */
package com.cyvovel.component.phoneContactsInvitation

import android.text.TextUtils
import com.cyvovel.application.App
import com.cyvovel.model.entity.InvitationRowData
import unnamed.PhoneContactList
import unnamed.InvitedContact
import unnamed.InvitedContactModel
import io.reactivex.schedulers.Schedulers
import io.reactivex.functions.BiFunction
import timber.log.Timber
import com.squareup.sqlbrite2.BriteDatabase
import com.squareup.sqlbrite2.SqlBrite
import io.reactivex.Observable

/**
 * Stores invited contacts in the local DB and provides the phone contacts, marking those already stored.
 */
class InvitationContactsRepository(database: BriteDatabase, groupId: String) : InvitePhoneContactsContract.Repository {

    /**
     * Builds the group query and emits a single mapped list. take(1) stops after the first
     * emission, although a BriteDatabase query re-emits on table changes. onErrorReturn turns
     * errors into an empty list so the zip still emits.
     */
    private fun createContactsQuery(groupId: String): Observable<List<InvitedContactModel>> {
        val statement = InvitedContactModel.QUERY.buildByGroupQuery(groupId)
        return database.createQuery(statement.tables, statement.sql, *statement.args)
                        .observeOn(Schedulers.computation())
                        .lift(SqlBrite.Query.mapToList(FunctionAdapter(InvitedContactModel.MAPPER::map)))
                        .onErrorReturn(EmptyListOnError)
                        .take(1L)
    }

    /**
     * These fields are declared below createContactsQuery, but that method reads them only when
     * called, after construction has assigned them.
     */
    private val database: BriteDatabase = database
    private val groupId: String = groupId

    private fun contactsMerger(): BiFunction<List<InvitationRowData>, List<InvitedContactModel>, List<InvitationRowData>> =
            CachedContactsFilter

    /**
     * Inserts contactData with groupId into the local DB. A failure is passed to Timber.e and not
     * rethrown.
     */
    override fun search(contactData: String) {
        // Each call inserts a row binding contactData and groupId; this method makes no duplicate
        // check, and insert failures are only logged.
        try {
            val insertStatement = InvitedContact.InvitedContactInsert(database.writableDatabase)
            insertStatement.bindValues(contactData, groupId)
            insertStatement.statement.executeInsert()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Close failures are passed to Timber.e and swallowed.
     */
    override fun close() {
        try {
            database.close()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Each read builds a new Observable. Because the query side emits at most once, the zip
     * produces at most one merged list per subscription.
     */
    override val invitationsObservable: Observable<List<InvitationRowData>>
        get() = Observable
                .fromCallable(ContactsLoader)
                .zipWith(
                        createContactsQuery(groupId),
                        contactsMerger())

    /**
     * Runs on the caller's thread. Phone contacts load outside the try, so a failure there
     * propagates to the caller, while DB failures are only logged.
     */
    override val invitations: List<InvitationRowData> get() {
        val contacts: List<InvitationRowData> = InvitationRowData
                .fromContacts(PhoneContactList(App.context))
        try {
            val preferredInvites: MutableList<InvitedContactModel> = ArrayList()
            val preferredInvitesQuery = InvitedContactModel.QUERY.buildByGroupQuery(groupId)
            val cursor = database.readableDatabase
                    .rawQuery(preferredInvitesQuery.sql, preferredInvitesQuery.args)

            // The finally closes the cursor even if mapping a row throws. The outer catch then
            // logs the error, and the contacts come back without any checked marks from this
            // getter.
            try {
            if (cursor.moveToFirst()) {
                do {
                    val row: InvitedContactModel = InvitedContactModel.MAPPER.map(cursor)
                    preferredInvites.add(row)

                } while (cursor.moveToNext())
            }
            } finally {
                cursor.close()
            }

            val preferredContacts: MutableList<InvitationRowData> = ArrayList()
            for (contact in contacts) {
                // The isEmpty test only short-circuits, because any on an empty list is already
                // false. As in CachedContactsFilter, only the first identifier is compared.
                val isChecked = !preferredInvites.isEmpty()
                        && preferredInvites.any {
                            TextUtils.equals(it.value(), contact.data.identifiers.firstOrNull())
                        }
                if (isChecked) {
                    preferredContacts.add(contact)
                }
            }
            for (contact in preferredContacts) {
                contact.checked = true
            }
        } catch (e: Throwable) {
            Timber.e(e)
        }
        return contacts
    }
}
