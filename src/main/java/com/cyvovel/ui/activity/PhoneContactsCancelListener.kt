/*
 * When the dialog is cancelled, sets the use-phone-contacts switch back to unchecked through
 * ContactsSettingsActivity.setCheckedSilently.
 */
package com.cyvovel.ui.activity

import android.content.DialogInterface
import android.support.v7.widget.SwitchCompat
import com.cyvovel.ViewIds

internal class PhoneContactsCancelListener(activity: ContactsSettingsActivity) : DialogInterface.OnCancelListener {
  private val activity: ContactsSettingsActivity
  override fun onCancel(dialog: DialogInterface?) {
    // The switch must be present in the layout; if it is not, !! throws.
    val sw = (activity.findCachedViewById(ViewIds.swUsePhoneContacts) as SwitchCompat?)!!
    ContactsSettingsActivity.setCheckedSilently(activity, sw, false)
  }

  init {
    this.activity = activity
  }
}
