/*
 * Asks the fragment's debouncer to run again on each edit of the search text, so that rapid typing
 * does not start a search for every keystroke.
 */
package com.cyvovel.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class SearchPlacesTextWatcher implements TextWatcher {

    final SearchPlacesFragment fragment;

    SearchPlacesTextWatcher(SearchPlacesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.debouncer.debounce();
    }

    /**
     * Only onTextChanged matters here, so the other two callbacks are left empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
