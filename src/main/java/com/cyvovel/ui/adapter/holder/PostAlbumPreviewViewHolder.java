/*
 * Holds an album preview card: a title, a description, an image and the ViewGroup that contains
 * them, each found by ButterKnife in the constructor.
 */
package com.cyvovel.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PostAlbumPreviewViewHolder extends RecyclerView.ViewHolder {
    public TextView albumPreviewTitle;
    public TextView albumPreviewDescription;
    public ImageView albumPreviewImage;
    public ViewGroup previewHolder;

    public PostAlbumPreviewViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
