/*
 * Dialog click handler that calls resetAndLoadContactsInstance on the activity for any button,
 * since which is ignored.
 */
package com.cyvovel.ui.activity

import android.content.DialogInterface

internal class ContactsSettingsDialogListener(private val activity: ContactsSettingsActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.resetAndLoadContactsInstance()
    }
}
