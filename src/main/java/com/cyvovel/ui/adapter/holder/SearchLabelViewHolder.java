/*
 * RecyclerView holder for a search label row; ButterKnife fills its text, second label and divider
 * right after the base constructor.
 */
package com.cyvovel.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SearchLabelViewHolder extends RecyclerView.ViewHolder {
	public TextView text;
	public TextView viewAllLabel;
	public View divider;

	public SearchLabelViewHolder(View convertView) {
		super(convertView);
		ButterKnife.bind(this, convertView);
	}
}
