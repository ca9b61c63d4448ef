package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import unnamed.ViewFinder;

public class SearchMemberViewHolder_ViewBinding implements Unbinder {
	private SearchMemberViewHolder target;

	public SearchMemberViewHolder_ViewBinding(SearchMemberViewHolder target, View source) {
		this.target = target;

		// All six views are required.
		target.ivAvatar = ViewFinder.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
		target.tvName = ViewFinder.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
		target.tvDescription = ViewFinder.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
		target.ivChat = ViewFinder.findRequiredViewAsType(source, R.id.ivChat, "field 'ivChat'", ImageView.class);
		target.ivInvited = ViewFinder.findRequiredViewAsType(source, R.id.ivInvited, "field 'ivInvited'", ImageView.class);
		target.ivAddContact = ViewFinder.findRequiredViewAsType(source, R.id.ivAddContact, "field 'ivAddContact'", ImageView.class);
	}
}
