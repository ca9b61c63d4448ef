/*
 * Adds a single required sticker-image lookup on top of the superclass binding. If ivSticker is
 * missing from the layout, ButterKnife throws IllegalStateException naming the field.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class ChatMessageStickerViewHolder_ViewBinding extends ChatMessageBaseViewHolder_ViewBinding {
    private ChatMessageStickerViewHolder target12;

    public ChatMessageStickerViewHolder_ViewBinding(final ChatMessageStickerViewHolder target12, View source) {
        super(target12, source);

        this.target12 = target12;

        target12.ivSticker = Utils.findRequiredViewAsType(source, R.id.ivSticker, "field 'ivSticker'", ImageView.class);
    }
}
