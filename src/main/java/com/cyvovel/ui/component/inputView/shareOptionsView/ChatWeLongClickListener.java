/*
 * Long-click handler delegating to fabWeLongClick() and returning its boolean as is, so true from
 * that method consumes the long press and false lets Android continue handling it.
 */
package com.cyvovel.ui.component.inputView.shareOptionsView;

import android.view.View;

class ChatWeLongClickListener implements View.OnLongClickListener {

    final ChatShareOptionsView_ViewBinding binding;

    final ChatShareOptionsView view;

    ChatWeLongClickListener(ChatShareOptionsView_ViewBinding binding, ChatShareOptionsView view) {
        this.binding = binding;
        this.view = view;
    }

    @Override
    public boolean onLongClick(View clicked) {
        return this.view.fabWeLongClick();
    }
}
