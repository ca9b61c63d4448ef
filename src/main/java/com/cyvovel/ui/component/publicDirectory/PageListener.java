/*
 * Reacts to the list's paging callback by showing progress through the activity's progressHelper
 * and asking the activity to load the page number it receives, which the presenter uses for
 * category paging.
 */
package com.cyvovel.ui.component.publicDirectory;

import com.cyvovel.ui.component.ListProgressView;

import unnamed.InfiniteScrollListener;

/**
 * Triggers the download of the next page of the list.
 */
class PageListener extends InfiniteScrollListener {

    final PublicDirectoryActivity activity;

    PageListener(PublicDirectoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(int nextPage) {
        ListProgressView.showProgress(activity.progressHelper);
        activity.loadMoreGroups(nextPage);
    }

}
