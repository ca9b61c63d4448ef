/*
 * Debounced click handler that the activity binding attaches to the options_filters view; each
 * accepted tap calls the activity's optionsFilters method.
 */
package com.cyvovel.ui.component.filters;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OptionsFiltersClickListener extends DebouncingOnClickListener {
  final ImageEditingActivity_ViewBinding binding;
  final ImageEditingActivity activity;

  OptionsFiltersClickListener(ImageEditingActivity_ViewBinding activityBinding,
      ImageEditingActivity activityParam) {
    this.binding = activityBinding;
    this.activity = activityParam;
  }

  @Override
  public void doClick(View view) {
    activity.optionsFilters();
  }
}
