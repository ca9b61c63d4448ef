/*
 * Base query listener that the activity wraps in its delaying search listener. It shows the search
 * field's progress bar whenever the text becomes non-empty.
 */
package com.cyvovel.component.giphy;

import android.support.v7.widget.SearchView;

class SearchQueryListener implements SearchView.OnQueryTextListener {
    final GiphyActivity activity;

    SearchQueryListener(GiphyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // An empty query starts no progress. The bar is hidden later through the activity's
        // hideSearchProgress or showEmptyState.
        if (!s.isEmpty()) {
            activity.searchView.showProgressBar();
        }
        return true;
    }
}
