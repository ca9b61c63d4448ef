/*
 * Adds the required photo lookup to the superclass binding. The video holder's thumbnail ImageView
 * is set, or IllegalStateException is thrown if the layout lacks R.id.photo.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class ChatMessageVideoViewHolder_ViewBinding extends ChatMessageBaseViewHolder_ViewBinding {
    private ChatMessageVideoViewHolder target14;

    public ChatMessageVideoViewHolder_ViewBinding(final ChatMessageVideoViewHolder target14, View source) {
        super(target14, source);

        this.target14 = target14;

        target14.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    }
}
