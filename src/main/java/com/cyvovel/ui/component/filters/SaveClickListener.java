package com.cyvovel.ui.component.filters;

import android.view.View;

import unnamed.ClickListenerBase;

/**
 * Forwards a save tap to the activity's filterSave; the stored binding is not read by this
 * listener.
 */
class SaveClickListener extends ClickListenerBase {
    final ImageEditingActivity_ViewBinding binding;
    final ImageEditingActivity activity;

    SaveClickListener(ImageEditingActivity_ViewBinding binding, ImageEditingActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.filterSave();
    }
}
