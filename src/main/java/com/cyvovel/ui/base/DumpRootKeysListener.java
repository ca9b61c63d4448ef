/*
 * Click handler that the generated binding attaches to the dumpRootKeys row. ButterKnife's
 * debouncing base filters rapid repeat clicks, and each accepted click calls the activity's
 * dumpRootKeys.
 */
package com.cyvovel.ui.base;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DumpRootKeysListener extends DebouncingOnClickListener {
    final BaseDebugSettingsActivity_ViewBinding binding;

    final BaseDebugSettingsActivity target;

    DumpRootKeysListener(BaseDebugSettingsActivity_ViewBinding binding, BaseDebugSettingsActivity baseDebugSettingsActivity) {
        this.binding = binding;
        target = baseDebugSettingsActivity;
    }

    @Override
    public void doClick(View view) {
        target.dumpRootKeys();
    }
}
