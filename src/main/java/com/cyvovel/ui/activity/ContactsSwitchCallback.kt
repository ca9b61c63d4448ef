/*
 * Turns the phone-contacts switch off through the activity's applyCheckedSilently; the !! throws
 * if that switch is not among the cached views.
 */
package com.cyvovel.ui.activity

import android.support.v7.widget.SwitchCompat
import com.cyvovel.ViewIds
import unnamed.Callback3

internal class ContactsSwitchCallback(private val parent: ContactsPermissionDialogClickListener) : Callback3 {
    override fun call() {
        parent.activity.applyCheckedSilently(
                (parent.activity.findCachedViewById(ViewIds.swUsePhoneContacts) as SwitchCompat?)!!,
                false)
    }
}
