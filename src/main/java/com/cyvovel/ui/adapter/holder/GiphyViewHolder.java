/*
 * Cell holder for a GIF image and an optional name label, both filled by ButterKnife from the item
 * view in the constructor.
 */
package com.cyvovel.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class GiphyViewHolder extends RecyclerView.ViewHolder {

    public ImageView ivGiphView;
    public TextView tvName;

    public GiphyViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}
