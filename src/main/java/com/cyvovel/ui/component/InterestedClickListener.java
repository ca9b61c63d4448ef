package com.cyvovel.ui.component;

import android.view.View;

import unnamed.Ec;

/**
 * Attached to btnInterested by EventAttendingView_ViewBinding; each click calls the target view's
 * onBtnInterestedClick.
 */
class InterestedClickListener extends Ec {
  final EventAttendingView_ViewBinding binding;
  final EventAttendingView view;

  InterestedClickListener(EventAttendingView_ViewBinding binding, EventAttendingView target) {
    this.binding = binding;
    view = target;
  }

  @Override
  public void a(View clicked) {
    view.onBtnInterestedClick();
  }
}
