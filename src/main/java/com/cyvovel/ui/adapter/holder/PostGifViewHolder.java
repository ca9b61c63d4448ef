/*
 * Holds a GIF post row and implements ProgressIconView by returning its photo image, progress
 * wheel and overlay icon, so loading code can drive them through that interface. The background
 * field is not exposed through the interface and may be null.
 */
package com.cyvovel.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.pnikosis.materialishprogress.ProgressWheel;

import unnamed.ProgressIconView;

public class PostGifViewHolder extends RecyclerView.ViewHolder implements ProgressIconView {

    public ImageView photo;
    public ImageView icon;
    public ProgressWheel progress;
    public View background;

    public PostGifViewHolder(View itemView) {
        super(itemView);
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
