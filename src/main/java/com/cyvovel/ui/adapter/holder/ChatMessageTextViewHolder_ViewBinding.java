/*
 * After the superclass binding, fills messageText from the layout id message_text. This is a
 * required lookup, so it throws IllegalStateException if that id is absent or is not a TextView.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class ChatMessageTextViewHolder_ViewBinding extends ChatMessageBaseViewHolder_ViewBinding {
    private ChatMessageTextViewHolder target13;

    public ChatMessageTextViewHolder_ViewBinding(final ChatMessageTextViewHolder target13, View source) {
        super(target13, source);

        this.target13 = target13;

        target13.messageText = Utils.findRequiredViewAsType(source, R.id.message_text, "field 'messageText'", TextView.class);
    }
}
