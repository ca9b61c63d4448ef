package com.cyvovel.component.eventLists.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * On "refreshAllEvents" the tabs and their counts are loaded again.
 */
internal class RefreshReceiver(private val activity: EventTabActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        activity.presenter.loadTabs()
    }
}
