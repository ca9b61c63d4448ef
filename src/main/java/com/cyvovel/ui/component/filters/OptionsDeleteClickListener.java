/*
 * Debounced click handler that the activity binding attaches to the options_delete view; each
 * accepted tap calls the activity's optionsDelete method.
 */
package com.cyvovel.ui.component.filters;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OptionsDeleteClickListener extends DebouncingOnClickListener {
  final ImageEditingActivity_ViewBinding binding;
  final ImageEditingActivity activity;

  OptionsDeleteClickListener(ImageEditingActivity_ViewBinding activityBinding,
      ImageEditingActivity activityParam) {
    this.binding = activityBinding;
    this.activity = activityParam;
  }

  @Override
  public void doClick(View view) {
    activity.optionsDelete();
  }
}
