/*
 * Chat row for disappearing content shown in a single photo view.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;

public class ChatMessageDisappearingViewHolder extends ChatMessageBaseViewHolder {

    public ImageView photo;

    public ChatMessageDisappearingViewHolder(View itemView) {
        super(itemView);
    }
}
