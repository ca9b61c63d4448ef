/*
 * Chat row for disappearing content, holding a preview image, sent markers, a secondary background
 * and a content-type icon, all bound by id during the base constructor.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ChatMessageDisappearingMeWeViewHolder extends ChatMessageBaseViewHolder {

    public ImageView preview;

    public View sentView;

    public TextView gifSent;

    public View secondaryBackground;

    public ImageView disappearingContentType;

    public ChatMessageDisappearingMeWeViewHolder(View itemView) {
        super(itemView);
    }
}
