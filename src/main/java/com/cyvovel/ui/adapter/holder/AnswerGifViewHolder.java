/*
 * Holds the picture, overlay icon and progress wheel of a GIF answer row, and exposes all three
 * through ProgressIconView so shared loading code can drive them without knowing this class.
 */
package com.cyvovel.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.pnikosis.materialishprogress.ProgressWheel;

import unnamed.ProgressIconView;

public class AnswerGifViewHolder extends RecyclerView.ViewHolder implements ProgressIconView {

    public ImageView photo;

    public ImageView icon;

    public ProgressWheel progress;

    public AnswerGifViewHolder(View itemView) {
        super(itemView);
        // The fields are filled by AnswerGifViewHolder_ViewBinding during this call.
        ButterKnife.bind(this, itemView);

    }

    @Override
    public ImageView getImageView() {
        return photo;
    }

    @Override
    public ProgressWheel getProgressWheel() {
        return progress;
    }

    @Override
    public ImageView getIcon() {
        return icon;
    }
}
