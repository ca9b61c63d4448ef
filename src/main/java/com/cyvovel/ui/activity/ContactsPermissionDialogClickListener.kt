/*
 * Any dialog button, whatever its which value, asks for the contacts permission, with one callback
 * that uploads contacts and one that unchecks the phone-contacts switch.
 */
package com.cyvovel.ui.activity

import android.content.DialogInterface
import unnamed.PermissionUtils

internal class ContactsPermissionDialogClickListener(val activity: ContactsSettingsActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        PermissionUtils.requestContactsPermission(activity, ContactsSyncCallback(this), ContactsSwitchCallback(this))
    }
}
