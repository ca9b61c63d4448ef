/*
 * When the contacts-permission dialog gets a click, on any button, turns the activity's
 * phone-contacts switch on through applyCheckedSilently.
 */
package com.cyvovel.ui.activity

import android.content.DialogInterface
import android.support.v7.widget.SwitchCompat

import com.cyvovel.ViewIds

class ContactsPermissionDialogListener(private val activity: ContactsSettingsActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        val swUsePhoneContacts = activity.findViewById<SwitchCompat>(ViewIds.swUsePhoneContacts)
        activity.applyCheckedSilently(swUsePhoneContacts!!, true)
    }

}
