/*
 * Binds each field of a SearchChatMessageViewHolder to the view with the matching resource id
 * inside the row. All eight lookups are required: a missing id, or a view not of the field's type,
 * throws IllegalStateException naming the field from its description string.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class SearchChatMessageViewHolder_ViewBinding implements Unbinder {
	private SearchChatMessageViewHolder target;

	public SearchChatMessageViewHolder_ViewBinding(SearchChatMessageViewHolder target, View source) {
		this.target = target;

		target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
		target.tvGroupLabel = Utils.findRequiredViewAsType(source, R.id.tvGroupLabel, "field 'tvGroupLabel'", TextView.class);
		target.tvMessageDate = Utils.findRequiredViewAsType(source, R.id.tvMessageDate, "field 'tvMessageDate'", TextView.class);
		target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
		target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
		// ivGroupColor and chatContainer are plain View fields, so they are looked up without a
		// type check.
		target.ivGroupColor = Utils.findRequiredView(source, R.id.ivGroupColor, "field 'ivGroupColor'");
		target.tvTeamInitials = Utils.findRequiredViewAsType(source, R.id.tvTeamInitials, "field 'tvTeamInitials'", TextView.class);
		target.chatContainer = Utils.findRequiredView(source, R.id.chatContainer, "field 'chatContainer'");
	}

    @Override
    public void unbind() {
        // A second call throws; the first only drops this reference and leaves the holder's fields
        // set.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
