/*
 * Builds the list footer for CommonGroupsFragment and stores it on the fragment, so page loads can
 * show or hide its progress.
 */
package com.cyvovel.ui.dialog;

import com.cyvovel.ui.component.ListProgressView;

import android.view.View;

import unnamed.HeaderFooterAdapter;

class CommonGroupsStateProvider extends HeaderFooterAdapter.FooterProvider {
  final CommonGroupsFragment fragment;

  CommonGroupsStateProvider(CommonGroupsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public View createView() {
    fragment.loadingView = ListProgressView.create(fragment.activity);
    // Retry asks for the next page using the number of data items already in the adapter.
    fragment.loadingView.setRetryClickListener(v -> {
      fragment.loadingView.showProgress();
      fragment.loadGroupsPage(fragment.adapter.getDataItemCount());
    });
   // Starts hidden; loadGroupsPage shows it while a request runs.
   fragment.loadingView.hideProgress();

    return fragment.loadingView;
  }
}
