/*
 * Group member row that sends every tap to one OnItemClickListener callback.
 */
package com.cyvovel.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import unnamed.OnItemClickListener;

public class GroupMemberViewHolder extends RecyclerView.ViewHolder {

    public ImageView ivAvatar;
    public TextView tvName;
    public TextView tvInvited;
    public ImageView ivOptions;

    public GroupMemberViewHolder(final View itemView, final OnItemClickListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // A tap anywhere on the row replays the options icon's click, so the listener gets
        // ivOptions as the view on both paths.
        itemView.setOnClickListener(view -> ivOptions.callOnClick());
        ivOptions.setOnClickListener(view -> {
            if (listener != null) {
                // The position is read at tap time and can be RecyclerView.NO_POSITION (-1) if the
                // row is being removed or relaid out.
                listener.onItemClick(view, GroupMemberViewHolder.this.getAdapterPosition());
            }
        });
    }
}
