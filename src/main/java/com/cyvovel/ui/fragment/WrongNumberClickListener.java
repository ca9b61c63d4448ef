/*
 * Click handler for the wrong-number view, created by CodeConfirmationFragment_ViewBinding; the
 * debouncing base drops repeat clicks, and each accepted one calls wrongNumber.
 */
package com.cyvovel.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WrongNumberClickListener extends DebouncingOnClickListener {
  final CodeConfirmationFragment_ViewBinding binding;
  final CodeConfirmationFragment fragment;

  WrongNumberClickListener(CodeConfirmationFragment_ViewBinding viewBinding, CodeConfirmationFragment target) {
    binding = viewBinding;
    fragment = target;
  }

  @Override
  public void doClick(View view) {
    fragment.wrongNumber();
  }
}
