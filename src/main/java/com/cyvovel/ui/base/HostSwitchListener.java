package com.cyvovel.ui.base;

import android.view.View;

import unnamed.ClickListenerBase;

/**
 * Click handler set by the view binding. Each click opens the host picker through hostSwitch on
 * the activity.
 */
class HostSwitchListener extends ClickListenerBase {
    final BaseDebugSettingsActivity_ViewBinding binding;

    final BaseDebugSettingsActivity target;

    HostSwitchListener(BaseDebugSettingsActivity_ViewBinding binding, BaseDebugSettingsActivity baseDebugSettingsActivity) {
        this.binding = binding;
        target = baseDebugSettingsActivity;
    }

    @Override
    public void doClick(View view) {
        target.hostSwitch();
    }
}
