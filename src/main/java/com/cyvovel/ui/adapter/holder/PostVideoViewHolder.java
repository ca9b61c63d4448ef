/*
 * Holds a video post row whose photo view serves as the ImageViewHolder image. icon and background
 * are public fields that ButterKnife fills in the constructor.
 */
package com.cyvovel.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import unnamed.ImageViewHolder;

public class PostVideoViewHolder extends RecyclerView.ViewHolder implements ImageViewHolder {

    public ImageView photo;
    public ImageView icon;
    public View background;

    public PostVideoViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public ImageView getImageView() {
        return photo;
    }
}
