package com.cyvovel.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public class MemberPermissionViewHolder extends RecyclerView.ViewHolder {
    public ImageView ivAvatar;
    public TextView tvName;
    public TextView tvInvited;

    public CheckBox checkbox;

    /**
     * This holder makes no bind call, so its fields stay null until a
     * MemberPermissionViewHolder_ViewBinding is built for it.
     */
    protected MemberPermissionViewHolder() {
        super(null);
    }
}
