/*
 * Holds the views of a GIF chat message and exposes them through ProgressIconViewHolder. Code
 * written against that interface can then drive the image, its overlay icon and the loading wheel
 * without knowing this class.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import com.pnikosis.materialishprogress.ProgressWheel;

import unnamed.ProgressIconViewHolder;

public class ChatMessageGifViewHolder extends ChatMessageBaseViewHolder implements ProgressIconViewHolder {

    public ImageView photo;
    public ImageView icon;
    public ProgressWheel loadingProgress;

    public ChatMessageGifViewHolder(final View itemView) {
        super(itemView);
    }

    @Override
    public ProgressWheel getProgressWheel() {
        return loadingProgress;
    }

    @Override
    public ImageView getIcon() {
        return icon;
    }

    @Override
    public ImageView getImageView() {
        return photo;
    }
}
