/*
 * Extends the post header binding: the parent binding runs first on the same holder and row, and
 * then tvGroupName is looked up as a required TextView.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class SearchPostHeaderViewHolder_ViewBinding extends PostHeaderViewHolder_ViewBinding {
	private SearchPostHeaderViewHolder target16;

	public SearchPostHeaderViewHolder_ViewBinding(SearchPostHeaderViewHolder target, View source) {
		super(target, source);
		this.target16 = target;

		target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tvGroupName, "field 'tvGroupName'", TextView.class);
	}
}
