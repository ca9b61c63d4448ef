/*
 * Debounced click handler that forwards each accepted tap to fabGif() on its ChatShareOptionsView;
 * the clicked View argument is not consulted, so the target is fixed at construction.
 */
package com.cyvovel.ui.component.inputView.shareOptionsView;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChatGifClickListener extends DebouncingOnClickListener
{

    final ChatShareOptionsView_ViewBinding binding;

    final ChatShareOptionsView view;

    ChatGifClickListener(ChatShareOptionsView_ViewBinding binding, ChatShareOptionsView view) {
        super();
        this.binding = binding;
        this.view = view;
    }

    @Override
    public void doClick(View clicked) {
        this.view.fabGif();
    }
}
