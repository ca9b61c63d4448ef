package com.cyvovel.component.giphy.fragment;

import com.cyvovel.ui.component.ListProgressView;

import unnamed.StaggeredScrollListener;

class GiphyPageLoadListener extends StaggeredScrollListener {
  final FragmentGiphyList owner;

  GiphyPageLoadListener(FragmentGiphyList owner) {
    this.owner = owner;
  }

  @Override
  public void onLoadMore(int page) {
    ListProgressView.showProgress(owner.loadingView);
    owner.loadMore();
  }
}
