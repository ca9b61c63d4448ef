/*
 * Debounced click handler for the format-text button: each accepted tap calls fabFormatText(),
 * which makes the formatting panel visible and slides it in from the left.
 */
package com.cyvovel.ui.component.inputView.shareOptionsView;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FormatTextClickListener extends DebouncingOnClickListener {

    final FeedShareOptionsView_ViewBinding binding;

    final FeedShareOptionsView view;

    FormatTextClickListener(FeedShareOptionsView_ViewBinding binding, FeedShareOptionsView view) {
        super();
        this.binding = binding;
        this.view = view;
    }

    @Override
    public void doClick(View clicked) {
        this.view.fabFormatText();
    }
}
