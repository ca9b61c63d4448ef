/*
 * Debounced click listener that forwards each accepted click to DoodleOptionsView.fabRevert.
 * ButterKnife's DebouncingOnClickListener drops repeat clicks until it re-enables itself.
 */
package com.cyvovel.ui.component.doodle;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RevertClickListener extends DebouncingOnClickListener {
  final DoodleOptionsView_ViewBinding binding;
  final DoodleOptionsView view;

  RevertClickListener(DoodleOptionsView_ViewBinding binding, DoodleOptionsView view) {
    this.binding = binding;
    this.view = view;
  }

  @Override
  public void doClick(final View v) {
    view.fabRevert();
  }
}
