/*
 * Click listener for FeedShareOptionsView's send button; ButterKnife's debouncing base drops rapid
 * repeat taps, and each accepted click calls send.
 */
package com.cyvovel.ui.component.inputView.shareOptionsView;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SendButtonClickListener extends DebouncingOnClickListener {
  final FeedShareOptionsView_ViewBinding binding;
  final FeedShareOptionsView view;

  SendButtonClickListener(FeedShareOptionsView_ViewBinding viewBinding, FeedShareOptionsView viewClass) {
    binding = viewBinding;
    view = viewClass;
  }

  @Override
  public void doClick(View view) {
    this.view.send();
  }
}
