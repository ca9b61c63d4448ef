/*
 * Sends a click on the done control to ImageEditingActivity.buttonDone(). The butterknife base
 * class ignores clicks that arrive before its posted re-enable runs. The binding is stored but
 * doClick never reads it.
 */
package com.cyvovel.ui.component.filters;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DoneClickListener extends DebouncingOnClickListener {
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
