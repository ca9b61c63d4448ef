/*
 * Holds the view binding and the view, and routes clicks accepted by Butter Knife's debouncing
 * base class to the view's onBtnNotGoingClick handler.
 */
package com.cyvovel.ui.component;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NotGoingClickListener extends DebouncingOnClickListener {
    final EventAttendingView_ViewBinding binding;
    final EventAttendingView view;

    NotGoingClickListener(EventAttendingView_ViewBinding binding, EventAttendingView view) {
        this.binding = binding;
        this.view = view;
    }

    @Override
    public void doClick(View v) {
        view.onBtnNotGoingClick();
    }
}
