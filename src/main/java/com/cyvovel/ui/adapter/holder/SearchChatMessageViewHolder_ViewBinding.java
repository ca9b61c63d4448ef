package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import unnamed.ViewFinder;

public class SearchChatMessageViewHolder_ViewBinding implements Unbinder {
	private SearchChatMessageViewHolder target;

	public SearchChatMessageViewHolder_ViewBinding(SearchChatMessageViewHolder target, View source) {
		this.target = target;

		// All eight lookups are required.
		target.ivAvatar = ViewFinder.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
		target.tvGroupLabel = ViewFinder.findRequiredViewAsType(source, R.id.tvGroupLabel, "field 'tvGroupLabel'", TextView.class);
		target.tvMessageDate = ViewFinder.findRequiredViewAsType(source, R.id.tvMessageDate, "field 'tvMessageDate'", TextView.class);
		target.tvUserName = ViewFinder.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
		target.tvMessage = ViewFinder.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
		// ivGroupColor and chatContainer are plain View lookups with no cast, so the layout may
		// use any view type for them.
		target.ivGroupColor = ViewFinder.findRequiredView(source, R.id.ivGroupColor, "field 'ivGroupColor'");
		target.tvTeamInitials = ViewFinder.findRequiredViewAsType(source, R.id.tvTeamInitials, "field 'tvTeamInitials'", TextView.class);
		target.chatContainer = ViewFinder.findRequiredView(source, R.id.chatContainer, "field 'chatContainer'");
	}
}
