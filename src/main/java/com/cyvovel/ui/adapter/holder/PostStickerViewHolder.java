/*
 * Holds a sticker post row whose single ImageView field ButterKnife fills when the holder is
 * created.
 */
package com.cyvovel.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

public class PostStickerViewHolder extends RecyclerView.ViewHolder {

    public ImageView ivSticker;

    public PostStickerViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
