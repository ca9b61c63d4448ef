/*
 * Holds one avatar for a row whose whole item view is the ImageView; the constructor casts
 * itemView, so it must be an ImageView.
 */
package com.cyvovel.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

public class AvatarViewHolder extends RecyclerView.ViewHolder {

    public ImageView avatar;

    public AvatarViewHolder(View itemView) {
        super(itemView);

        avatar = (ImageView) itemView;
    }
}
