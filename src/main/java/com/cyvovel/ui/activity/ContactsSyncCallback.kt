/*
 * Starts the activity's contact upload when the permission request calls it.
 */
package com.cyvovel.ui.activity

import unnamed.Callback3

internal class ContactsSyncCallback(private val parent: ContactsPermissionDialogClickListener) : Callback3 {
    override fun call() {
        parent.activity.uploadContacts()
    }
}
