/*
 * Debounced click listener that calls back() on the stored target activity for each accepted
 * click, without using the clicked view or the binding.
 */
package com.cyvovel.ui.component.overlay;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {
    final MeMeActivity_ViewBinding binding;
    final MeMeActivity target;

    BackClickListener(MeMeActivity_ViewBinding binding, MeMeActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View p) {
        this.target.back();
    }
}
