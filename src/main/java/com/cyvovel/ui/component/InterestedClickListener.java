/*
 * Debounced click listener that forwards a tap on the interested button to
 * EventAttendingView.onBtnInterestedClick. DebouncingOnClickListener drops repeat clicks until the
 * main thread re-enables clicking.
 */
package com.cyvovel.ui.component;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InterestedClickListener extends DebouncingOnClickListener {
  final EventAttendingView_ViewBinding binding;
  final EventAttendingView view;

  InterestedClickListener(EventAttendingView_ViewBinding binding, EventAttendingView target) {
    this.binding = binding;
    view = target;
  }

  @Override
  public void doClick(View clicked) {
    view.onBtnInterestedClick();
  }
}
