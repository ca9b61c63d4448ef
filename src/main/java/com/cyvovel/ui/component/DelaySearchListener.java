/*
 * Forwards each SearchView text change to DelayTextListeners.postDelayedQuery with its handler and
 * token, so queries arrive debounced; returning false on submit leaves submit to SearchView's
 * default handling.
 */
package com.cyvovel.ui.component;

import android.os.Handler;
import android.support.v7.widget.SearchView;

final class DelaySearchListener implements SearchView.OnQueryTextListener {
    final Handler handler;
    final String token;

    DelaySearchListener(Handler handler, String token) {
        this.handler = handler;
        this.token = token;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        DelayTextListeners.postDelayedQuery(handler, newText, token);

        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }
}
