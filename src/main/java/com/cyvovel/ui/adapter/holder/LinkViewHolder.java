/*
 * Adds nothing to BaseLinkViewHolder; its constructor only hands the row view straight to the base
 * class.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;

import com.cyvovel.ui.adapter.holder.base.BaseLinkViewHolder;

public class LinkViewHolder extends BaseLinkViewHolder {
	public LinkViewHolder(View convertView) {
		super(convertView);
	}
}
