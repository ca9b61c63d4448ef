/*
 * Click handler for the host switch row. After debouncing, each click calls hostSwitch, which
 * opens HostConfig's host picker. The row is hidden on the live environment, so clicks only arrive
 * elsewhere.
 */
package com.cyvovel.ui.base;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HostSwitchListener extends DebouncingOnClickListener {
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
