/*
 * Click handler the generated binding attaches to the expireTokenTime row. After ButterKnife's
 * debouncing drops rapid repeats, each click calls expireTokenTime, which zeroes the stored token
 * expiry and keeps the token.
 */
package com.cyvovel.ui.base;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ExpireTokenTimeListener extends DebouncingOnClickListener {
    final BaseDebugSettingsActivity_ViewBinding binding;

    final BaseDebugSettingsActivity target;

    ExpireTokenTimeListener(BaseDebugSettingsActivity_ViewBinding binding, BaseDebugSettingsActivity baseDebugSettingsActivity) {
        this.binding = binding;
        target = baseDebugSettingsActivity;
    }

    @Override
    public void doClick(View view) {
        target.expireTokenTime();
    }
}
