/*
 * Lets a caller's query listener see every text change and every submit, while each change is also
 * sent into the debounced query path.
 */
package com.cyvovel.ui.component;

import android.os.Handler;
import android.support.v7.widget.SearchView;

final class ForwardingDelaySearchListener implements SearchView.OnQueryTextListener {
    final SearchView.OnQueryTextListener delegate;
    final Handler handler;
    final String token;

    ForwardingDelaySearchListener(SearchView.OnQueryTextListener delegate, Handler handler, String token) {
        this.delegate = delegate;
        this.handler = handler;
        this.token = token;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The delegate's return value is ignored; true is returned regardless, marking the change
        // as handled.
        delegate.onQueryTextChange(newText);

        DelayTextListeners.postDelayedQuery(handler, newText, token);

        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return delegate.onQueryTextSubmit(query);
    }
}
