/*
 * Chat message holder for a sticker; it holds only the image view that its binding fills.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;

public class ChatMessageStickerViewHolder extends ChatMessageBaseViewHolder {
    public ImageView ivSticker;

    public ChatMessageStickerViewHolder(final View itemView) {
        super(itemView);
    }
}
