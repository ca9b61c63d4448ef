/*
 * Row holder for a contact invitation, with an avatar, a name and an AppCompat checkbox, all
 * filled by ButterKnife from the item view in the constructor.
 */
package com.cyvovel.ui.adapter.holder;

import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ContactInvitationViewHolder extends RecyclerView.ViewHolder {
    public ImageView ivAvatar;
    public TextView tvName;
    public AppCompatCheckBox checkbox;

    public ContactInvitationViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}
