/*
 * Binds an invitation row: the UserViewHolder binding runs first for the shared user fields, then
 * the nine invitation views are looked up by id, each required. A layout used with
 * UserInvitationViewHolder must therefore carry all nine ids, including the header, the answer
 * list and both the accept and decline buttons.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class UserInvitationViewHolder_ViewBinding extends UserViewHolder_ViewBinding {
	private UserInvitationViewHolder target17;

	public UserInvitationViewHolder_ViewBinding(UserInvitationViewHolder target, View source) {
		super(target, source);
		this.target17 = target;

		// header, footerLayout and layoutViewProfile are plain View fields, so they skip the type
		// check.
		target.header = Utils.findRequiredView(source, R.id.header, "field 'header'");
		target.footerLayout = Utils.findRequiredView(source, R.id.footerLayout, "field 'footerLayout'");
		target.btnChat = Utils.findRequiredViewAsType(source, R.id.btnChat, "field 'btnChat'", Button.class);
		target.tvBody = Utils.findRequiredViewAsType(source, R.id.tvBody, "field 'tvBody'", TextView.class);
		target.layoutViewProfile = Utils.findRequiredView(source, R.id.layoutViewProfile, "field 'layoutViewProfile'");
		target.accept = Utils.findRequiredViewAsType(source, R.id.accept, "field 'accept'", Button.class);
		target.decline = Utils.findRequiredViewAsType(source, R.id.decline, "field 'decline'", Button.class);
		target.lvAnswers = Utils.findRequiredViewAsType(source, R.id.lvAnswers, "field 'lvAnswers'", ListView.class);
		target.showProfile = Utils.findRequiredViewAsType(source, R.id.showProfile, "field 'showProfile'", Button.class);
	}
}
