package com.cyvovel.component.giphy.fragment;

import com.cyvovel.ui.component.ListProgressView;

import unnamed.StaggeredScrollListener;

class GiphyPageLoadListener extends StaggeredScrollListener {
  final FragmentGiphyList owner;

  GiphyPageLoadListener(FragmentGiphyList owner) {
    this.owner = owner;
  }

  @Override
  public void onLoadingStart(int offset) {
    ListProgressView.showProgress(owner.loadingView);
  }

  @Override
  public void onLoadMore(int offset, int limit) {
    owner.loadMore();
  }
}
