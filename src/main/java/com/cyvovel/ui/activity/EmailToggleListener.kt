/*
 * Passes each checked-state change to EmailNotificationsActivity.setEmailNotificationsEnabled for
 * the held activity, ignoring which button sent it.
 */
package com.cyvovel.ui.activity

import android.widget.CompoundButton

internal class EmailToggleListener(val activity: EmailNotificationsActivity) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        EmailNotificationsActivity.setEmailNotificationsEnabled(activity, isChecked)
    }
}
