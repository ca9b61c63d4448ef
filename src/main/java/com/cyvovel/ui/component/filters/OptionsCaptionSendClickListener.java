/*
 * Debounced click handler that the activity binding attaches to the caption send button; each
 * accepted tap calls the activity's optionsCaptionSend method.
 */
package com.cyvovel.ui.component.filters;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OptionsCaptionSendClickListener extends DebouncingOnClickListener {
  final ImageEditingActivity_ViewBinding binding;
  final ImageEditingActivity activity;

  OptionsCaptionSendClickListener(ImageEditingActivity_ViewBinding activityBinding,
      ImageEditingActivity activityParam) {
    this.binding = activityBinding;
    this.activity = activityParam;
  }

  @Override
  public void doClick(View view) {
    activity.optionsCaptionSend();
  }
}
