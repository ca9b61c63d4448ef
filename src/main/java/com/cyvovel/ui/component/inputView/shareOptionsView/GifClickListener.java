/*
 * Debounced click handler for the GIF button: each accepted tap calls
 * FeedShareOptionsView.fabGif(), which reports Option.GIPHY to the view's Listener with enabled
 * false.
 */
package com.cyvovel.ui.component.inputView.shareOptionsView;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GifClickListener extends DebouncingOnClickListener {

    final FeedShareOptionsView_ViewBinding binding;

    final FeedShareOptionsView view;

    GifClickListener(FeedShareOptionsView_ViewBinding binding, FeedShareOptionsView view) {
        super();
        this.binding = binding;
        this.view = view;
    }

    @Override
    public void doClick(View clicked) {
        this.view.fabGif();
    }
}
