package com.cyvovel.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** A group's notification settings were changed on its own screen: the change is applied to the list here. */
internal class NotificationSettingsUpdateReceiver(private val activity: NotificationSettingsActivity) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        activity.sendSettingsUpdate(intent.getStringExtra("groupId"), intent)
    }
}
