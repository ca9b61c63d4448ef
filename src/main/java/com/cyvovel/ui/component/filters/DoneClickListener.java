package com.cyvovel.ui.component.filters;

import android.view.View;

import unnamed.ClickListenerBase;

/**
 * Forwards a done tap to the activity's buttonDone; the stored binding is not read by this
 * listener.
 */
class DoneClickListener extends ClickListenerBase {
    final ImageEditingActivity_ViewBinding binding;
    final ImageEditingActivity activity;

    DoneClickListener(ImageEditingActivity_ViewBinding binding, ImageEditingActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.buttonDone();
    }
}
