/*
 * Holds a RecyclerView row that shows one thumbnail image; ButterKnife fills its ImageView field
 * when the holder is built.
 */
package com.cyvovel.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

public class LinkThumbnailViewHolder extends RecyclerView.ViewHolder {
    public ImageView thumbnailImage;

    public LinkThumbnailViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
