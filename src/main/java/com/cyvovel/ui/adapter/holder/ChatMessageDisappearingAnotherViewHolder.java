/*
 * Chat row for a received disappearing message, adding a disappearing_time text view and a
 * LinearLayout container for the content.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ChatMessageDisappearingAnotherViewHolder extends ChatMessageBaseViewHolder {


    public TextView disappearingTime;

    public LinearLayout disappearingContent;

    public ChatMessageDisappearingAnotherViewHolder(View itemView) {
        super(itemView);
    }
}
