/*
 * Holds a post's album header with a name, caption, icon and an enclosing container view, all
 * assigned by ButterKnife when the holder is constructed.
 */
package com.cyvovel.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PostAlbumNameViewHolder extends RecyclerView.ViewHolder {
    public TextView albumName;
    public TextView albumCaption;

    public View albumContainer;

    public ImageView albumIcon;

    public PostAlbumNameViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
