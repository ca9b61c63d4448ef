/*
 * Sends a click on the back control to ImageEditingActivity.ivBack(). The butterknife base class
 * ignores clicks that arrive before its posted re-enable runs. The binding is stored but doClick
 * never reads it.
 */
package com.cyvovel.ui.component.filters;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {
    final ImageEditingActivity_ViewBinding binding;
    final ImageEditingActivity activity;

    BackClickListener(ImageEditingActivity_ViewBinding binding, ImageEditingActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.ivBack();
    }
}
