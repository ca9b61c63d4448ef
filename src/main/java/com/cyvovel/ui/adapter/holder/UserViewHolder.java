/*
 * Shared RecyclerView holder for user rows; ButterKnife picks the binding for the runtime class,
 * so subclasses get their extra fields in the same call, and rootView then keeps the row. Only
 * ivAvatar is required; other fields are null when the row lacks them, so callers check before
 * use.
 */
package com.cyvovel.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class UserViewHolder extends RecyclerView.ViewHolder {
	public ImageView ivAvatar;
	public TextView tvName;
	public TextView tvSubtext;
	public TextView tvInvited;
	public TextView tvContacts;
	public CheckBox checkbox;
	public View invitationContainer;
	public Button btnInvite;
	public ImageView ivAcceptInvite;
	public View suggestionContainer;
	public ImageView ivAcceptSuggest;
	public ImageButton btnSuggest;
	public ImageView ivChat;
	public ImageView ivInvited;
	public ImageView ivAddContact;
	public ImageView ivOptions;
	public View divider;

	public View rootView;

	public UserViewHolder(View convertView) {
		super(convertView);
		ButterKnife.bind(this, convertView);
		rootView = convertView;
	}
}
