package com.cyvovel.ui.component.filters;

import android.view.View;

import unnamed.ClickListenerBase;

/**
 * Forwards clicks on the text option button to ImageEditingActivity.optionsText().
 */
class OptionsTextClickListener extends ClickListenerBase {
  final ImageEditingActivity_ViewBinding binding;
  final ImageEditingActivity activity;

  OptionsTextClickListener(ImageEditingActivity_ViewBinding activityBinding,
      ImageEditingActivity activityParam) {
    this.binding = activityBinding;
    this.activity = activityParam;
  }

  @Override
  public void doClick(View view) {
    activity.optionsText();
  }
}
