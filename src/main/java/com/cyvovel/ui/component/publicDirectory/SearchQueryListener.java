/*
 * Switches the activity's search progress bar on while the query has text and off when it is
 * cleared; submitting does nothing here.
 */
package com.cyvovel.ui.component.publicDirectory;

import android.support.v7.widget.SearchView;

class SearchQueryListener implements SearchView.OnQueryTextListener {

    final PublicDirectoryActivity activity;

    SearchQueryListener(PublicDirectoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false lets SearchView run its default submit action.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Null and empty text both hide the bar; any character, even a space, shows it.
        if (newText != null && newText.length() > 0) {
            activity.searchView.showProgressBar();
        } else {
            activity.searchView.hideProgressBar();
        }
        return true;
    }
}
