/*
 * Extends AvatarGroupViewHolder with a thread name and container, which ButterKnife fills once the
 * base constructor returns.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SearchChatThreadViewHolder extends AvatarGroupViewHolder {
	public TextView tvThreadName;
	public View threadContainer;

	public SearchChatThreadViewHolder(View convertView) {
		super(convertView);
		ButterKnife.bind(this, convertView);
	}
}
