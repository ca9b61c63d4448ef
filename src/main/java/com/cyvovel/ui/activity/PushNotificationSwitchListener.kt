/*
 * Unlike the other switch listeners, this one stores isChecked directly as enablePN. It redraws
 * the settings views from it, then calls setPushNotifications.
 */
package com.cyvovel.ui.activity

import android.widget.CompoundButton

internal class PushNotificationSwitchListener(private val activity: NotificationSettingsActivity) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        activity.settings!!.enablePN = isChecked
        activity.applySettingsToViews(activity.settings)
        activity.setPushNotifications(isChecked)
    }
}
