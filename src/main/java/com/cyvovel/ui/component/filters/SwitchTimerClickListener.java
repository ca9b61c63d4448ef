package com.cyvovel.ui.component.filters;

import android.view.View;

import unnamed.ClickListenerBase;

/**
 * Forwards clicks on the timer option button to ImageEditingActivity.switchTimer().
 */
class SwitchTimerClickListener extends ClickListenerBase {
  final ImageEditingActivity_ViewBinding binding;
  final ImageEditingActivity activity;

  SwitchTimerClickListener(ImageEditingActivity_ViewBinding activityBinding,
      ImageEditingActivity activityParam) {
    this.binding = activityBinding;
    this.activity = activityParam;
  }

  @Override
  public void doClick(View view) {
    activity.switchTimer();
  }
}
