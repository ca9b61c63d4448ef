package com.cyvovel.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MemberPermissionViewHolder extends RecyclerView.ViewHolder {
    public ImageView ivAvatar;
    public TextView tvName;
    public TextView tvInvited;

    public CheckBox checkbox;

    /**
     * Binds the fields through MemberPermissionViewHolder_ViewBinding; the avatar is required, the
     * others may be missing from the row's layout and stay null.
     */
    protected MemberPermissionViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
