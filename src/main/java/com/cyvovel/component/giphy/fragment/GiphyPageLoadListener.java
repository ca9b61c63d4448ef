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

  /** A page of count items arrived: paging may go on. */
  void onItemsLoaded(int count) {
    setTotalCount(count);
  }

  /** A page failed: no further pages until the footer's retry loads one. */
  void onLoadFailed() {
    stop();
  }
}
