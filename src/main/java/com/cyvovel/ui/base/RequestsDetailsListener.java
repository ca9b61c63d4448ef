/*
 * Click handler the generated binding attaches to the showRequestsDetails row. ButterKnife's
 * debouncing base filters rapid repeats, and each accepted click calls showRequestsDetails, which
 * starts the activity built by IntentFactory.
 */
package com.cyvovel.ui.base;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RequestsDetailsListener extends DebouncingOnClickListener {
    final BaseDebugSettingsActivity_ViewBinding binding;

    final BaseDebugSettingsActivity target;

    RequestsDetailsListener(BaseDebugSettingsActivity_ViewBinding binding, BaseDebugSettingsActivity baseDebugSettingsActivity) {
        this.binding = binding;
        target = baseDebugSettingsActivity;
    }

    @Override
    public void doClick(View view) {
        target.showRequestsDetails();
    }
}
