/*
 * Holds a photo chat message's image and progress wheel. getImageView satisfies ImageViewHolder,
 * and getProgressWheel returns the wheel bound from imageProgress.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import com.pnikosis.materialishprogress.ProgressWheel;

import unnamed.ImageViewHolder;

public class ChatMessagePhotoViewHolder extends ChatMessageBaseViewHolder implements ImageViewHolder {

    public ImageView photo;
    public ProgressWheel imageProgress;

    public ChatMessagePhotoViewHolder(final View itemView) {
        super(itemView);
    }

    @Override
    public ImageView getImageView() {
        return photo;
    }

    public ProgressWheel getProgressWheel() {
        return imageProgress;
    }
}
