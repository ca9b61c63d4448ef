/*
 * Switches the chat input's trailing button as the text changes: TextUtils.isEmpty treats null and
 * "" alike, so typing "a" calls showSendButton and clearing back to "" calls showVoiceButton.
 */
package com.cyvovel.ui.component.inputView.shareOptionsView;

import android.text.TextUtils;

import com.cyvovel.util.TextWatcherAdapter;

class ChatInputWatcher extends TextWatcherAdapter
{

    final ChatShareOptionsView view;

    ChatInputWatcher(ChatShareOptionsView view) {
        super();
        this.view = view;
    }

    @Override
    public void onTextChanged(String text) {
        if(TextUtils.isEmpty(text)) {
            this.view.showVoiceButton();
        } else {
            this.view.showSendButton();
        }

    }
}
