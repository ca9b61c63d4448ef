/*
 * Builds the GIF list's footer and stores it in the fragment's loadingView, so loadMore and the
 * scroll listener can switch it between progress and retry. A retry tap shows progress and
 * requests the next page, and the view starts with its progress hidden.
 */
package com.cyvovel.component.giphy.fragment;

import android.view.View;

import com.cyvovel.ui.component.ListProgressView;

import unnamed.HeaderFooterAdapter;

class RetryViewProvider extends HeaderFooterAdapter.FooterProvider {
  final FragmentGiphyList owner;

  RetryViewProvider(FragmentGiphyList owner) {
    this.owner = owner;
  }

  @Override
  public View createView() {
    owner.loadingView = ListProgressView.create(owner.activity);
    owner.loadingView.setRetryClickListener(v -> {
      ListProgressView.showProgress(owner.loadingView);
      owner.loadMore();
    });
    ListProgressView.hideProgress(owner.loadingView);
    return owner.loadingView;
  }
}
