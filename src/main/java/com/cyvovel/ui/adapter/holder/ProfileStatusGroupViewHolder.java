/*
 * Holds the views of a favourite-group row; the constructor asks ButterKnife to fill the public
 * fields, which it does through ProfileStatusGroupViewHolder_ViewBinding.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ProfileStatusGroupViewHolder {

	public LinearLayout root;
	public LinearLayout favouriteGroupEditContainer;
	public TextView favoriteGroup;
	public TextView favGroupLabel;
	public TextView favoriteGroupPicker;

	public ProfileStatusGroupViewHolder(View convertView) {
		ButterKnife.bind(this, convertView);
	}

}
