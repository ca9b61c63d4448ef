/*
 * Describes a mentioned user by id, name, avatar and a popupName label made of "@" plus the name,
 * built from any of several participant types. start and end mark a span in the text and are set
 * only by the four-argument constructor; the other constructors leave both at 0.
 */
package com.cyvovel.model.entity;

import com.cyvovel.model.EventParticipant;
import com.cyvovel.sqlite.model.ChatThreadParticipant;

public class Mention {
	public String userId;
	public String userName;
	public CharSequence popupName;
	public int resId;
	public String avatarUrl;
	public int start;
	public int end;

	public Mention() {
	}

	public Mention(String userId, String userName, int start, int end) {
		this.userId = userId;
		this.userName = userName;
		this.popupName = "@" + userName;
		this.start = start;
		this.end = end;
	}

	public Mention(Contact contact) {
		userId = contact.userId;
		userName = contact.name;
		avatarUrl = contact.avatarUrl;
		popupName = "@" + userName;
	}

	public Mention(ChatThreadParticipant participant) {
		userId = participant.id();
		userName = participant.name();
		avatarUrl = participant.avatar();
		popupName = "@" + userName;
	}

	public Mention(GroupSearchItem item) {
		userId = item.user.getId();
		userName = item.user.getName();
		avatarUrl = item.user.avatarUrl;
		popupName = "@" + userName;
	}

	public Mention(EventParticipant participant) {
		this.userId = participant.id;
		this.userName = participant.name;
		this.avatarUrl = participant.userAvatarUrl;
		this.popupName = "@" + userName;
	}

	public Mention(GroupMember participant) {
		this.userId = participant.userId;
		this.userName = participant.userName;
		this.avatarUrl = participant.avatarUrl;
		this.popupName = "@" + userName;
	}
}
