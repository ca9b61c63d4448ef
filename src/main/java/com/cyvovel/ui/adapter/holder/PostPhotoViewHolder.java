/*
 * Holds a photo post row, exposing the image through ImageViewHolder and the progress wheel
 * through its own getter; the background view has no accessor. ButterKnife assigns all three
 * fields in the constructor.
 */
package com.cyvovel.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.pnikosis.materialishprogress.ProgressWheel;

import unnamed.ImageViewHolder;

public class PostPhotoViewHolder extends RecyclerView.ViewHolder implements ImageViewHolder {

    public ImageView photo;
    public ProgressWheel progress;
    public View background;

    public PostPhotoViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public ImageView getImageView() {
        return photo;
    }

    public ProgressWheel getProgress() {
        return progress;
    }
}
