/*
 * RecyclerView holder for a group search result; after the base constructor stores the row,
 * ButterKnife fills its eight view fields, each required, so all are non-null once construction
 * ends.
 */
package com.cyvovel.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SearchGroupViewHolder extends RecyclerView.ViewHolder {

	public TextView name;
	public TextView description;
	public TextView membersCount;
	public ImageView avatar;
	public Button action;
	public View groupWrapper;
	public View membersCountLayout;
	public ImageView ivFeatured;

	public SearchGroupViewHolder(View convertView) {
		super(convertView);
		ButterKnife.bind(this, convertView);
	}

}
