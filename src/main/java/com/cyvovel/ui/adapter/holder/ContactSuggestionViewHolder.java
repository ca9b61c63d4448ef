/*
 * Row holder for a suggested contact, with an avatar, a name, a second text line, a checked mark
 * and a divider, all filled by ButterKnife in the constructor.
 */
package com.cyvovel.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ContactSuggestionViewHolder extends RecyclerView.ViewHolder {

    public ImageView ivAvatar;
    public TextView tvName;
    public TextView tvContacts;
    public ImageView ivChecked;
    public View divider;

    public ContactSuggestionViewHolder(final View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}
