/*
 * Builds the thumbnails list footer as a hidden progress view stored on the fragment. Its retry
 * button asks the fragment to load the next page.
 */
package com.cyvovel.ui.fragment;

import android.view.View;

import com.cyvovel.ui.component.ListProgressView;

import unnamed.HeaderFooterAdapter;

class ThumbnailsViewFactory extends HeaderFooterAdapter.FooterProvider {

    final ThumbnailsFragment fragment;

    ThumbnailsViewFactory(ThumbnailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View createView() {
        fragment.loadingIndicator = ListProgressView.create(fragment.getActivity());
        // Unlike the contacts footer, retry leaves showing progress to loadNextPage.
        fragment.loadingIndicator.setRetryClickListener(view -> fragment.loadNextPage());
        ListProgressView.hideProgress(fragment.loadingIndicator);
        return fragment.loadingIndicator;
    }
}
