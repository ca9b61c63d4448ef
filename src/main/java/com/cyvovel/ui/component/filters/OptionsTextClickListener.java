/*
 * Debounced click handler that the activity binding attaches to the options_text view; each
 * accepted tap calls the activity's optionsText method.
 */
package com.cyvovel.ui.component.filters;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OptionsTextClickListener extends DebouncingOnClickListener {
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
