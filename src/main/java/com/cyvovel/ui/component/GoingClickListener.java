/*
 * Debounced click listener that forwards a tap on the going button to
 * EventAttendingView.onBtnGoingClick. DebouncingOnClickListener drops repeat clicks until the main
 * thread re-enables clicking.
 */
package com.cyvovel.ui.component;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GoingClickListener extends DebouncingOnClickListener {
  final EventAttendingView_ViewBinding binding;
  final EventAttendingView view;

  GoingClickListener(EventAttendingView_ViewBinding binding, EventAttendingView target) {
    this.binding = binding;
    view = target;
  }

  @Override
  public void doClick(View clicked) {
    view.onBtnGoingClick();
  }
}
