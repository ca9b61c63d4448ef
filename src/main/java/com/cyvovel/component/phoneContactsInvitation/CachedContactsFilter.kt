/*
 * Flags rows in place rather than building a new list, and the merged result is the same list
 * instance that was passed in.
 */
package com.cyvovel.component.phoneContactsInvitation

import android.text.TextUtils
import com.cyvovel.model.entity.InvitationRowData
import unnamed.InvitedContactModel
import io.reactivex.functions.BiFunction

/**
 * Merges current contact list with values from local DB.
 *
 * Contacts from the current contact list that are already stored in the DB are marked as checked.
 */
internal object CachedContactsFilter : BiFunction<List<InvitationRowData>, List<InvitedContactModel>, List<InvitationRowData>> {

    override fun apply(invitationRowDatas: List<InvitationRowData>,
                       invitations: List<InvitedContactModel>): List<InvitationRowData> {
        // The return value of filterCachedContacts can be ignored because that method only mutates
        // the rows and hands back the list it was given.
        filterCachedContacts(invitationRowDatas, invitations)
        return invitationRowDatas
    }

    fun filterCachedContacts(
            phoneContacts: List<InvitationRowData>,
            cachedContacts: List<InvitedContactModel>): List<InvitationRowData> {
        val checkedContacts: MutableList<InvitationRowData> = ArrayList()
        for (phoneContact in phoneContacts) {
            // Only the first identifier is compared. A contact with no identifiers compares as
            // null, and TextUtils.equals treats two nulls as equal, so it matches only a cached
            // null value.
            val isChecked = cachedContacts.any {
                TextUtils.equals(it.value(), phoneContact.data.identifiers.firstOrNull())
            }
            if (isChecked) {
                checkedContacts.add(phoneContact)
            }
        }
        // Matches are collected first and flagged afterwards. Flags are only ever set, never
        // cleared, so an unmatched row keeps whatever checked value it already had.
        for (invitationRowData in checkedContacts) {
            invitationRowData.checked = true
        }
        return phoneContacts
    }
}
