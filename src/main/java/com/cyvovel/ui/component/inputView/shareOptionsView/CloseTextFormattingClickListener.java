/*
 * Click listener for FeedShareOptionsView's close-text-formatting button; ButterKnife's debouncing
 * base drops rapid repeat taps, and each accepted click calls fabCloseTextFormatting.
 */
package com.cyvovel.ui.component.inputView.shareOptionsView;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseTextFormattingClickListener extends DebouncingOnClickListener {
  final FeedShareOptionsView_ViewBinding binding;
  final FeedShareOptionsView view;

  CloseTextFormattingClickListener(FeedShareOptionsView_ViewBinding viewBinding, FeedShareOptionsView viewClass) {
    binding = viewBinding;
    view = viewClass;
  }

  @Override
  public void doClick(View view) {
    // this.view is required because the parameter named view hides the field.
    this.view.fabCloseTextFormatting();
  }
}
