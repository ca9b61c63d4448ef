/*
 * A callback that uploads phone contacts for the activity reached through the confirm listener's
 * outer click listener.
 */
package com.cyvovel.ui.activity

import unnamed.Callback3

internal class InviteContactsCallback(private val outer: InviteContactsConfirmListener) : Callback3 {
    override fun call() {
        InviteContactsActivity.uploadPhoneContacts(outer.outer.activity)
    }
}
