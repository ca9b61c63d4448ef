/*
 * Holds a post header showing the owner's name and avatar, receivers, time, visibility and
 * featured icons, an options button and an edited marker. ButterKnife fills every field when the
 * holder is constructed.
 */
package com.cyvovel.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PostHeaderViewHolder extends RecyclerView.ViewHolder {

    public TextView ownerName;
    public TextView receivers;
    public TextView postTime;
    public ImageView ownerAvatar;
    public ImageView options;
    public ImageView icPublicVisibility;
    public ImageView postFeaturedMedal;

    public View layoutTimeInfo;
    public View edited;
    public TextView tvEdited;

    public PostHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
