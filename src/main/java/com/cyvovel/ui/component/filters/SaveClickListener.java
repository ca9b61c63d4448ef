/*
 * Sends a click on the save control to ImageEditingActivity.filterSave(). The butterknife base
 * class ignores clicks that arrive before its posted re-enable runs. The binding is stored but
 * doClick never reads it.
 */
package com.cyvovel.ui.component.filters;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SaveClickListener extends DebouncingOnClickListener {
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
