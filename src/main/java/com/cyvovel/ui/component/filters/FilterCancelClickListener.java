/*
 * Debounced click handler that the activity view binding attaches to the cancel view; each
 * accepted tap calls the activity's filterCancel method.
 */
package com.cyvovel.ui.component.filters;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FilterCancelClickListener extends DebouncingOnClickListener {
  final ImageEditingActivity_ViewBinding binding;
  final ImageEditingActivity activity;

  FilterCancelClickListener(ImageEditingActivity_ViewBinding activityBinding,
      ImageEditingActivity activityParam) {
    this.binding = activityBinding;
    this.activity = activityParam;
  }

  @Override
  public void doClick(View view) {
    activity.filterCancel();
  }
}
