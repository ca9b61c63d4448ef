/*
 * Fills a UserViewHolder, or a subclass through a super call, from the row view by resource id.
 * Only the avatar is required; every other field uses an optional lookup or plain findViewById, so
 * one holder type covers user rows with differing sets of controls, and absent views leave their
 * fields null.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class UserViewHolder_ViewBinding implements Unbinder {
	private UserViewHolder target;

	public UserViewHolder_ViewBinding(UserViewHolder target, View source) {
		this.target = target;

		// The single required lookup: without ivAvatar the bind throws IllegalStateException.
		target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
		target.tvName = Utils.findOptionalViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
		target.tvSubtext = Utils.findOptionalViewAsType(source, R.id.tvSubtext, "field 'tvSubtext'", TextView.class);
		target.tvInvited = Utils.findOptionalViewAsType(source, R.id.tvInvited, "field 'tvInvited'", TextView.class);
		target.tvContacts = Utils.findOptionalViewAsType(source, R.id.tvContacts, "field 'tvContacts'", TextView.class);
		target.checkbox = Utils.findOptionalViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
		// Plain findViewById returns null when the id is absent and needs no cast, since the field
		// is a View; invitationContainer, suggestionContainer and divider all use it.
		target.invitationContainer = source.findViewById(R.id.invitationContainer);
		target.ivAcceptInvite = Utils.findOptionalViewAsType(source, R.id.ivAcceptInvite, "field 'ivAcceptInvite'", ImageView.class);
		target.btnInvite = Utils.findOptionalViewAsType(source, R.id.btnInvite, "field 'btnInvite'", Button.class);
		target.suggestionContainer = source.findViewById(R.id.suggestionContainer);
		target.ivAcceptSuggest = Utils.findOptionalViewAsType(source, R.id.ivAcceptSuggest, "field 'ivAcceptSuggest'", ImageView.class);
		target.btnSuggest = Utils.findOptionalViewAsType(source, R.id.btnSuggest, "field 'btnSuggest'", ImageButton.class);
		target.ivChat = Utils.findOptionalViewAsType(source, R.id.ivChat, "field 'ivChat'", ImageView.class);
		target.ivInvited = Utils.findOptionalViewAsType(source, R.id.ivInvited, "field 'ivInvited'", ImageView.class);
		target.ivAddContact = Utils.findOptionalViewAsType(source, R.id.ivAddContact, "field 'ivAddContact'", ImageView.class);
		target.divider = source.findViewById(R.id.divider);
		target.ivOptions = Utils.findOptionalViewAsType(source, R.id.ivOptions, "field 'ivOptions'", ImageView.class);
	}

    @Override
    public void unbind() {
        // Also serves subclass bindings that have no unbind of their own; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
