package com.cyvovel.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * The update broadcasts the settings screen registered for (registerReceivers): each one goes to
 * the presenter, which re-reads the group or event from it and updates the header.
 */
internal class GroupEventSettingsReceiver(private val activity: GroupEventSettingsActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        activity.presenter.startActivity(intent)
    }
}
