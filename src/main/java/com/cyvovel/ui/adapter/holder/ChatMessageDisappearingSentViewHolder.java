/*
 * Chat row for a sent disappearing message, with a content-type icon and the text views tvSent and
 * tvSelfDestructs, bound during the base constructor.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ChatMessageDisappearingSentViewHolder extends ChatMessageBaseViewHolder {

    public ImageView disappearingContentType;

    public TextView tvSent;

    public TextView tvSelfDestructs;

    public ChatMessageDisappearingSentViewHolder(View itemView) {
        super(itemView);
    }
}
