/*
 * Contact row holder for RecyclerView; ButterKnife fills the required avatar and the optional
 * name, which may stay null.
 */
package com.cyvovel.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class UserContactViewHolder extends RecyclerView.ViewHolder {
	public ImageView ivAvatar;
	public TextView tvName;

	public UserContactViewHolder(View convertView) {
		super(convertView);
		ButterKnife.bind(this, convertView);
	}
}
