/*
 * Debounced click handler that calls fabGallery() on the ChatShareOptionsView it holds, after
 * ButterKnife's base class has filtered out rapid repeated taps.
 */
package com.cyvovel.ui.component.inputView.shareOptionsView;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChatGalleryClickListener extends DebouncingOnClickListener
{

    final ChatShareOptionsView_ViewBinding binding;

    final ChatShareOptionsView view;

    ChatGalleryClickListener(ChatShareOptionsView_ViewBinding binding, ChatShareOptionsView view) {
        super();
        this.binding = binding;
        this.view = view;
    }

    @Override
    public void doClick(View clicked) {
        this.view.fabGallery();
    }
}
