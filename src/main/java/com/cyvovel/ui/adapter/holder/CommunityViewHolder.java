/*
 * Community list row that binds its own views and treats taps on the name area as taps on the
 * click frame. getTextView gives the name label to CheckmarkViewHolder.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvovel.ui.adapter.holder.base.CheckmarkViewHolder;

public class CommunityViewHolder extends CheckmarkViewHolder {
    public ImageView avatar;
    public ImageView pageProfilePhoto;
    public TextView name;
    public CheckBox checkBox;
    public View clickFrame;
    public View newPostIndicator;
    public ViewGroup nameLayout;

    public CommunityViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Must come after bind, since nameLayout is null before it. callOnClick runs clickFrame's
        // own listener, so both areas share one handler.
        nameLayout.setOnClickListener(view -> clickFrame.callOnClick());
    }

    @Override
    public TextView getTextView() {
        return name;
    }
}
