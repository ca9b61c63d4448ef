/*
 * Debounced click handler for the italic button: a tap calls fabItalic(), which reports
 * Option.ITALIC but leaves the tint alone until activateOption(ITALIC) is called.
 */
package com.cyvovel.ui.component.inputView.shareOptionsView;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ItalicClickListener extends DebouncingOnClickListener {

    final FeedShareOptionsView_ViewBinding binding;

    final FeedShareOptionsView view;

    ItalicClickListener(FeedShareOptionsView_ViewBinding binding, FeedShareOptionsView view) {
        super();
        this.binding = binding;
        this.view = view;
    }

    @Override
    public void doClick(View clicked) {
        this.view.fabItalic();
    }
}
