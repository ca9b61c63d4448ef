/*
 * Debounced click listener that forwards each accepted click to
 * DoodleSizePickerView.containerMini. ButterKnife's DebouncingOnClickListener drops repeat clicks
 * until it re-enables itself.
 */
package com.cyvovel.ui.component.doodle;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MiniSizeClickListener extends DebouncingOnClickListener {
  final DoodleSizePickerView_ViewBinding binding;
  final DoodleSizePickerView view;

  MiniSizeClickListener(DoodleSizePickerView_ViewBinding binding, DoodleSizePickerView view) {
    this.binding = binding;
    this.view = view;
  }

  @Override
  public void doClick(final View v) {
    view.containerMini();
  }
}
