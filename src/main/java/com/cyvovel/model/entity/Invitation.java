/*
 * Invitation is an ORMLite row for the invitations table that also receives nested objects (user,
 * inviter, group, suggester, invitee) which are not columns themselves. process copies each object
 * that is present into its persisted id, name and avatar columns, and maps the invitationType text
 * onto the stored enum. It must run before the row is saved or filtered by type, and Invitations
 * filters on the type set this way.
 */
package com.cyvovel.model.entity;

import android.text.TextUtils;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.cyvovel.model.entity.group.NetworkGroup;
import com.cyvovel.model.links.HalModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.Processor;

@DatabaseTable(tableName = "invitations")
public class Invitation implements Processor {

	// Stored by ordinal (ENUM_INTEGER), so the order matters
	public enum InvitationType {
		CONTACT_INVITATION,
		CONTACT_SUGGESTION,
		GROUP_INVITATION,
		MEMBER_APPLICATION,
	}

	@DatabaseField(columnName = "_id", id = true)
	public String id;

	@DatabaseField(columnName = "type", dataType = DataType.ENUM_INTEGER)
	public InvitationType type = InvitationType.MEMBER_APPLICATION;

	/**
	 * Raw type text with no column; process translates it, and any text other than Contact, Group
	 * or Suggestion leaves type unchanged.
	 */
	public String invitationType;

	@DatabaseField
	public String userId;

	public User user;

	public List<MemberAnswer> answers = new ArrayList<>();

	@DatabaseField(columnName = "name")
	public String userName;

	@DatabaseField
	public String avatarUrl;

	@DatabaseField
	public boolean isAvatarUrlNSFW;

	public User inviter;

	@DatabaseField
	public String groupName;

	@DatabaseField(columnName = "groupId")
	public String groupId;

	public NetworkGroup group;

	private void setGroup(NetworkGroup group) {
		if (group != null) {
			groupId = group.id;
			groupName = group.name;
		}
	}

	private void setInvitationType(String type) {
		// Reached only with non-empty text, because process checks it first; switching on null
		// would throw.
		switch (type) {
			case "Contact":
				this.type = InvitationType.CONTACT_INVITATION;
				break;
			case "Group":
				this.type = InvitationType.GROUP_INVITATION;
				break;
			case "Suggestion":
				this.type = InvitationType.CONTACT_SUGGESTION;
				break;
		}
	}

	@DatabaseField
	public String inviteeId;

	@DatabaseField
	public String inviteeName;

	@DatabaseField
	public String inviteeAvatarUrl;

	@DatabaseField
	public boolean isInviteeAvatarUrlNSFW;

	public User invitee;

	private void setInvitee(User user) {
		if (user != null) {
			inviteeId = user.getId();
			inviteeName = user.getName();
			HalModel avatar = user._links.avatar;
			inviteeAvatarUrl = avatar.href;
			isInviteeAvatarUrlNSFW = avatar.nsfw;
		}
	}

	@DatabaseField
	public String suggesterId;
	@DatabaseField
	public String suggesterName;
	@DatabaseField
	public String suggesterAvatarUrl;
	@DatabaseField
	public boolean isSuggesterAvatarUrlNSFW;

	public User suggester;

	private void setSuggester(User user) {
		if (user != null) {
			suggesterId = user.getId();
			suggesterName = user.getName();
			HalModel avatar = user._links.avatar;
			suggesterAvatarUrl = avatar.href;
			isSuggesterAvatarUrlNSFW = avatar.nsfw;
		}
	}

	private void setUser(User user) {
		if (user != null) {
			userId = user.getId();
			userName = user.getName();
			HalModel avatar = user._links.avatar;
			avatarUrl = avatar.href;
			isAvatarUrlNSFW = avatar.nsfw;
			// Only this copy turns a null avatar into an empty string; the invitee and suggester
			// copies keep null.
			if (avatarUrl == null) {
				avatarUrl = "";
			}
		}
	}

	@Override
	public void process() {
		if (!TextUtils.isEmpty(invitationType)) {
			setInvitationType(invitationType);
		}
		setUser(user);
		// user and inviter fill the same columns, so when both are present the inviter's id, name
		// and avatar replace the user's.
		setUser(inviter); //inviter

		setGroup(group);

		setSuggester(suggester);

		setInvitee(invitee);
	}
}
