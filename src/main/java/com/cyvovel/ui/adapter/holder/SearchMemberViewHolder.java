/*
 * RecyclerView holder for a member search result; ButterKnife fills the avatar, text and icon
 * fields, then rootView keeps the row itself. Every bound field is required.
 */
package com.cyvovel.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SearchMemberViewHolder extends RecyclerView.ViewHolder {
	public ImageView ivAvatar;
	public TextView tvName;
	public TextView tvDescription;
	public ImageView ivChat;
	public ImageView ivInvited;
	public ImageView ivAddContact;

	public View rootView;

	public SearchMemberViewHolder(View convertView) {
		super(convertView);
		ButterKnife.bind(this, convertView);
		rootView = convertView;
	}
}
