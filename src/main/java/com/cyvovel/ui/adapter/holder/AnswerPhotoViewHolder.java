/*
 * Holds an answer's photo and its loading wheel; the photo is offered through ImageViewHolder for
 * shared image-loading code, and getProgress gives direct access to the wheel.
 */
package com.cyvovel.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.pnikosis.materialishprogress.ProgressWheel;

import unnamed.ImageViewHolder;

public class AnswerPhotoViewHolder extends RecyclerView.ViewHolder implements ImageViewHolder {

    public ImageView photo;

    public ProgressWheel progress;

    public AnswerPhotoViewHolder(View itemView) {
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
