/*
 * Holds a chat row for a past call, adding message, duration, icon and action views to the fields
 * of ChatMessageBaseViewHolder; ButterKnife fills both sets.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PastCallViewHolder extends ChatMessageBaseViewHolder {

    public TextView message;

    public TextView duration;

    public ImageView icon;

    public TextView actionButton;

    public PastCallViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
