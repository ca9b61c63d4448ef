package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import unnamed.ViewFinder;

public class SearchGroupViewHolder_ViewBinding implements Unbinder {
	private SearchGroupViewHolder target;

	public SearchGroupViewHolder_ViewBinding(SearchGroupViewHolder target, View source) {
		this.target = target;

		target.name = ViewFinder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
		target.description = ViewFinder.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
		target.membersCount = ViewFinder.findRequiredViewAsType(source, R.id.membersCount, "field 'membersCount'", TextView.class);
		target.avatar = ViewFinder.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
		target.action = ViewFinder.findRequiredViewAsType(source, R.id.action, "field 'action'", Button.class);
		// groupWrapper and membersCountLayout are plain View lookups. The other six are cast to
		// their field types, and all eight are required.
		target.groupWrapper = ViewFinder.findRequiredView(source, R.id.groupWrapper, "field 'groupWrapper'");
		target.membersCountLayout = ViewFinder.findRequiredView(source, R.id.membersCountLayout, "field 'membersCountLayout'");
		target.ivFeatured = ViewFinder.findRequiredViewAsType(source, R.id.ivFeatured, "field 'ivFeatured'", ImageView.class);
	}
}
