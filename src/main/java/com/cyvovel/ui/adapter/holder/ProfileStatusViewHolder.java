/*
 * Holds one profile status row: ButterKnife fills icon and the text views, and then view keeps the
 * row itself. Only icon is sure to be non-null.
 */
package com.cyvovel.ui.adapter.holder;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import mewe.emoji.ui.widget.EmojiEditText;
import mewe.emoji.ui.widget.EmojiTextView;

public class ProfileStatusViewHolder {

	public ImageView icon;
	public EmojiTextView text;
	public EmojiEditText textEditable;
	public TextInputLayout textLayout;

	public View view;

	public ProfileStatusViewHolder(View convertView) {
		ButterKnife.bind(this, convertView);
		view = convertView;
	}

}
