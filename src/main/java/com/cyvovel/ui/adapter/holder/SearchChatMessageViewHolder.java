/*
 * RecyclerView holder for a chat message search result; after the base constructor stores the row,
 * ButterKnife fills all eight view fields, each required, so none stays null.
 */
package com.cyvovel.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SearchChatMessageViewHolder extends RecyclerView.ViewHolder {
	public ImageView ivAvatar;
	public TextView tvGroupLabel;
	public TextView tvMessageDate;
	public TextView tvUserName;
	public TextView tvMessage;
	public View ivGroupColor;
	public TextView tvTeamInitials;
	public View chatContainer;

	public SearchChatMessageViewHolder(View convertView) {
		super(convertView);
		ButterKnife.bind(this, convertView);
	}
}
