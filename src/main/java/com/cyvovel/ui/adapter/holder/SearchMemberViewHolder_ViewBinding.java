/*
 * Binds the six member-row views of a SearchMemberViewHolder by resource id when ButterKnife.bind
 * runs on it. Every lookup is required and checked against its field type, so a layout lacking any
 * of these ids fails at bind time with an IllegalStateException.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class SearchMemberViewHolder_ViewBinding implements Unbinder {
	private SearchMemberViewHolder target;

	public SearchMemberViewHolder_ViewBinding(SearchMemberViewHolder target, View source) {
		this.target = target;

		// rootView is not set here; the holder's constructor assigns it after the bind.
		target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
		target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
		target.ivChat = Utils.findRequiredViewAsType(source, R.id.ivChat, "field 'ivChat'", ImageView.class);
		target.ivInvited = Utils.findRequiredViewAsType(source, R.id.ivInvited, "field 'ivInvited'", ImageView.class);
		target.ivAddContact = Utils.findRequiredViewAsType(source, R.id.ivAddContact, "field 'ivAddContact'", ImageView.class);
	}

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
