package com.cyvovel.ui.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Reloads the notifications when the feeds or the notifications are announced as changed
 * ("reloadAllFeed", "reloadNotifications").
 */
internal class NotificationsReceiver(private val fragment: NotificationsFragment) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (fragment.view != null) {
            fragment.onRefresh()
        }
    }
}
