/*
 * Holds the preview image and remove button of one sharing-preview item; ButterKnife.bind fills
 * both fields during construction.
 */
package com.cyvovel.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

public class SharingPreviewAdapter$PreviewViewHolder extends RecyclerView.ViewHolder {
    ImageView ibRemoveAttachment;
    ImageView ivPhotoPreview;

    protected SharingPreviewAdapter$PreviewViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
