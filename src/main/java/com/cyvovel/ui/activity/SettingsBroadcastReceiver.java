/*
 * Refreshes the settings controller when a broadcast arrives with action productDetailsUpdated or
 * reloadAllFeed. Any other action does nothing.
 */
package com.cyvovel.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SettingsBroadcastReceiver extends BroadcastReceiver {
    final SettingsActivity activity;

    SettingsBroadcastReceiver(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A switch on a String needs a non-null action; an Intent with no action throws
        // NullPointerException here.
        switch (action) {
            case "productDetailsUpdated":
            case "reloadAllFeed":
                activity.controller.refresh();
                return;

            default:
        }
    }
}
