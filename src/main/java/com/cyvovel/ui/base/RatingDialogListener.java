package com.cyvovel.ui.base;

import android.view.View;

import unnamed.ClickListenerBase;

/**
 * Click handler set by the view binding. Each click calls showRatingDialog, which takes effect
 * after restart.
 */
class RatingDialogListener extends ClickListenerBase {
    final BaseDebugSettingsActivity_ViewBinding binding;

    final BaseDebugSettingsActivity target;

    RatingDialogListener(BaseDebugSettingsActivity_ViewBinding binding, BaseDebugSettingsActivity baseDebugSettingsActivity) {
        this.binding = binding;
        target = baseDebugSettingsActivity;
    }

    @Override
    public void doClick(View view) {
        target.showRatingDialog();
    }
}
