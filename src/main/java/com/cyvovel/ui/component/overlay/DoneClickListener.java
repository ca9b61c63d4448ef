package com.cyvovel.ui.component.overlay;

import android.view.View;

import unnamed.ClickListenerBase;

/**
 * Click listener that forwards every click to the target activity's done() method.
 */
class DoneClickListener extends ClickListenerBase {
    final MeMeActivity_ViewBinding binding;
    final MeMeActivity target;

    DoneClickListener(MeMeActivity_ViewBinding binding, MeMeActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void onClick(View p) {
        this.target.done();
    }
}
