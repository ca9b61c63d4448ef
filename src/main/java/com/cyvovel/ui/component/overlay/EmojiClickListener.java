/*
 * Forwards clicks on the emoji button to OverlayFragment.clickEmoji, and ButterKnife's debouncing
 * base drops a burst of rapid repeat taps.
 */
package com.cyvovel.ui.component.overlay;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EmojiClickListener extends DebouncingOnClickListener {
  final OverlayFragment_ViewBinding binding;

  final OverlayFragment fragment;

  EmojiClickListener(OverlayFragment_ViewBinding binding, OverlayFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.clickEmoji();
  }
}
