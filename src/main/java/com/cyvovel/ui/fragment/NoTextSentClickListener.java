/*
 * Click handler for the resend view, created by the view binding; the debouncing base drops repeat
 * clicks, and each accepted click calls onCodeNotReceived on the fragment.
 */
package com.cyvovel.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NoTextSentClickListener extends DebouncingOnClickListener {
  final CodeConfirmationFragment_ViewBinding binding;
  final CodeConfirmationFragment fragment;

  NoTextSentClickListener(CodeConfirmationFragment_ViewBinding viewBinding, CodeConfirmationFragment target) {
    binding = viewBinding;
    fragment = target;
  }

  @Override
  public void doClick(View view) {
    fragment.onCodeNotReceived();
  }
}
