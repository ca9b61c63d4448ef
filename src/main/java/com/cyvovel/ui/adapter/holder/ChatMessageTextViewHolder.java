/*
 * Chat message holder for plain text; it holds only the TextView that its binding fills.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

public class ChatMessageTextViewHolder extends ChatMessageBaseViewHolder {
    public TextView messageText;

    public ChatMessageTextViewHolder(final View itemView) {
        super(itemView);
    }
}
