/*
 * Click listener for FeedShareOptionsView's gallery button; ButterKnife's debouncing base drops
 * rapid repeat taps, and each accepted click calls fabGallery.
 */
package com.cyvovel.ui.component.inputView.shareOptionsView;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GalleryFabClickListener extends DebouncingOnClickListener {
  final FeedShareOptionsView_ViewBinding binding;
  final FeedShareOptionsView view;

  GalleryFabClickListener(FeedShareOptionsView_ViewBinding viewBinding, FeedShareOptionsView viewClass) {
    binding = viewBinding;
    view = viewClass;
  }

  @Override
  public void doClick(View view) {
    this.view.fabGallery();
  }
}
