package com.cyvovel.ui.component.options

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Account, feed and counter updates rebuild the option items, once the fragment has its module.
 */
internal class OptionsBroadcastReceiver(private val fragment: GroupOptionsFragment) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (fragment.view == null) return
        fragment.optionsAdapter.setItems(fragment.optionsModule.buildItems())
    }
}
