/*
 * Invitation row built on UserViewHolder: the inherited ButterKnife bind also fills the extra
 * fields, and for member applications the constructor reshapes the footer by switching which
 * profile and chat controls show.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvovel.model.viewModel.ViewContactInvitation;

public class UserInvitationViewHolder extends UserViewHolder {
	public View header;
	public View footerLayout;
	public Button btnChat;
	public TextView tvBody;
	public View layoutViewProfile;
	public Button accept;
	public Button decline;
	public ListView lvAnswers;
	public Button showProfile;

	public UserInvitationViewHolder(View convertView, ViewContactInvitation.ViewType viewType) {
		super(convertView);
		// These fields are already set here: UserViewHolder's bind runs on this object, so
		// ButterKnife picks UserInvitationViewHolder_ViewBinding.
		if(viewType == ViewContactInvitation.ViewType.CONTACT_MEMBER_APPLICATION) {
			footerLayout.setBackground(null);
			showProfile.setVisibility(View.GONE);
			layoutViewProfile.setVisibility(View.VISIBLE);
			btnChat.setVisibility(View.VISIBLE);
		}
	}
}
