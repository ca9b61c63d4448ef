/*
 * Click handler that the generated binding attaches to the dark theme row. ButterKnife's
 * debouncing base drops rapid repeat clicks and passes each accepted click to the activity's
 * darkTheme toggle.
 */
package com.cyvovel.ui.base;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DarkThemeListener extends DebouncingOnClickListener {
    final BaseDebugSettingsActivity_ViewBinding binding;

    final BaseDebugSettingsActivity target;

    DarkThemeListener(BaseDebugSettingsActivity_ViewBinding binding, BaseDebugSettingsActivity baseDebugSettingsActivity) {
        this.binding = binding;
        target = baseDebugSettingsActivity;
    }

    @Override
    public void doClick(View view) {
        target.darkTheme();
    }
}
