/*
 * Post header for search results that adds a group name label and makes it visible.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SearchPostHeaderViewHolder extends PostHeaderViewHolder {

	public TextView tvGroupName;

	public SearchPostHeaderViewHolder(View view) {
		super(view);
		ButterKnife.bind(this, view);
		// Runs after the bind, since tvGroupName is null until then.
		tvGroupName.setVisibility(View.VISIBLE);
	}

}
