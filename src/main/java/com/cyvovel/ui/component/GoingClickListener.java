package com.cyvovel.ui.component;

import android.view.View;

import unnamed.Ec;

/**
 * Attached to btnGoing by EventAttendingView_ViewBinding; each click calls the target view's
 * onBtnGoingClick.
 */
class GoingClickListener extends Ec {
  final EventAttendingView_ViewBinding binding;
  final EventAttendingView view;

  GoingClickListener(EventAttendingView_ViewBinding binding, EventAttendingView target) {
    this.binding = binding;
    view = target;
  }

  @Override
  public void a(View clicked) {
    view.onBtnGoingClick();
  }
}
