package com.cyvovel.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** MainActivity's receiver: new counters refresh the tab counters, "reloadAllFeed" rebuilds the tabs. */
class CountersUpdateReceiver internal constructor(private val activity: MainActivity) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "countersUpdated" -> activity.onCountersUpdated()
            "reloadAllFeed" -> activity.onReloadAll()
        }
    }
}
