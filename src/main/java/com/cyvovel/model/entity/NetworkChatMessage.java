/*
 * Chat message as received from the network, which process turns into flat display fields. process
 * handles the first attachment and lets a Giphy link override the attachment type. It then
 * processes any shared post, maps the message type text, copies call details and fills the author
 * fields. After that it takes the thread id from a group or event, then sets expiry, content
 * feature and sticker ids. setRefPostAuthor is separate and takes user and page lists to fill in
 * the shared post's reference author and group name.
 */
package com.cyvovel.model.entity;

import android.text.Spannable;
import android.text.TextUtils;

import com.cyvovel.application.BaseApplication;
import com.cyvovel.model.entity.events.Event;
import com.cyvovel.model.entity.group.Group;
import com.cyvovel.model.entity.group.NetworkGroup;
import com.cyvovel.model.entity.pages.NetworkPage;
import com.cyvovel.model.entity.post.NetworkEmojis;
import com.cyvovel.model.entity.post.NetworkPost;
import com.cyvovel.model.entity.post.NetworkSticker;
import com.cyvovel.model.entity.session.UserInfoCache;
import com.cyvovel.model.type.AttachmentType;
import com.cyvovel.model.type.ChatMessageType;
import com.cyvovel.model.type.ContentFeature;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContract;
import unnamed.AssetUtils;
import unnamed.MediaCacheUtils;
import unnamed.Processor;
import unnamed.TimeFormatUtils;

public class NetworkChatMessage implements Processor, Mentionable {

	/**
	 * Call details from the payload; process copies them into video and duration.
	 */
	public static class Call {
		public boolean video;
		public int duration;

		Call() {
		}
	}

	public String id;
	public String threadId;

	public String eventType;
	/**
	 * Defaults to OTHER and is replaced in process only when the messageType text is non-empty.
	 */
	public ChatMessageType.EnumType messageTypeEnum = ChatMessageType.EnumType.OTHER;

	public String messageType;

	public String postItemId;
	public NetworkPost privatePost;

	public String text;

	public Call call;

	public boolean local;
	public boolean video;
	public int duration;

	public String message;
	public String attachmentName;
	public String attachmentId;
	/**
	 * Marked transient so Java serialization skips it; setSpannable fills it.
	 */
	public transient Spannable textSpannable;

	/**
	 * Starts as UNSUPPORTED; it is set from the first attachment and then overridden to GIPHY when
	 * the text matches.
	 */
	public AttachmentType attachmentType = AttachmentType.UNSUPPORTED;

	public User author;
	public NetworkGroup group;
	public Event event;

	public String authorId;
	public String authorName;
	public String authorAvatar;
	public String dissapearingType;

	public String attachmentUrl;
	public String attachmentWebUrl;
	public String availableResolution;
	public boolean attachmentHasLocalUrls;

	public boolean deleted;
	public int itemNo;
	public boolean isRequest;
	public long date;
	public long editedAt;
	public long expiresIn;
	public long expireDate;
	public boolean firstMessage;
	public boolean currentUserMessage;
	public boolean hasAttachment;
	public boolean isShowed;
	public boolean startAnimation;
	public boolean sendFailed;
	public boolean canForward;
	public boolean canShare;

	public String audioDuration;
	public String documentName;
	public String documentSize;
	public long documentLongSize;
	public String documentExtension;
	public int attachmentWidth;
	public int attachmentHeight;
	public boolean attachmentPhotoIsAnimated;

	public NetworkEmojis emojis;

	public List<AttachmentChat> attachments = new ArrayList<>();
	public List<NetworkSticker> stickers;
	public String stickerPackage;
	public String stickerId;

	/**
	 * Must be set before process to take effect: when true, the audio duration text is not built.
	 */
	public transient boolean chatThreadLastMessage;
	//content features
	public ContentFeature contentFeature = ContentFeature.EMPTY;

	@Override
	public boolean equals(Object o) {
		if (o instanceof NetworkChatMessage) {
			return id.equals(((NetworkChatMessage) o).id) && threadId.equals(((NetworkChatMessage) o).threadId);
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Combines id and threadId, the same two fields equals compares; for example, a null
		// threadId gives 31 times the id hash.
		int result = id == null ? 0 : id.hashCode();
		return 31 * result + (threadId == null ? 0 : threadId.hashCode());
	}

	@Override
	public String getText() {
		return text;
	}

	@Override
	public void setSpannable(Spannable spannable) {
		textSpannable = spannable;
	}

	@Override
	public void process() {
		// Only non-empty lists go through setAttachments, which reads index 0.
		if (!attachments.isEmpty()) {
			setAttachments(attachments);
		}
		// Runs after the attachments, so a Giphy link in the text wins over an attachment type.
		if (GiphyLink.getFirstMatch(text) != null) {
			attachmentType = AttachmentType.GIPHY;
		}

		if (privatePost != null) {
			privatePost.process();
			// Processed before setAuthor, which then writes the author name and avatar onto it.
			privatePost.setLocalCreatedAt(privatePost.getCreatedAt());
		}
		if (!TextUtils.isEmpty(messageType)) {
			messageTypeEnum = ChatMessageType.getEnum(messageType);
		}
		if (call != null) {
			video = call.video;
			duration = call.duration;
		}

		// setAuthor runs before setGroup and setEvent, so when there is no group its avatar
		// fallback still sees the incoming threadId.
		setAuthor(author);
		setGroup(group);
		setEvent(event);
		// expireDate is computed from expiresIn here; setContentType then uses the same expiresIn
		// to pick the disappearing feature.
		setExpireDate();
		setContentType();
		setStickers(stickers);
	}

	public void setAttachments(List<AttachmentChat> attachments) {
		// Only the first attachment is used; kinds other than audio, document, photo and video get
		// only the name, id and type.
		AttachmentChat attachment = attachments.get(0);
		attachment.process();
		hasAttachment = true;
		attachmentName = attachment.fileName;
		attachmentId = attachment.fileObjectId;
		attachmentType = attachment.aTypeEnum;
		switch (attachmentType) {
			case AUDIO:
				setAudioAttachment(attachment);
				break;
			case DOC:
				setDocument(attachment);
				break;
			case PHOTO:
				setPhotoAttachment(attachment);
				break;
			case VIDEO:
				setVideoAttachment(attachment);
				break;
		}
	}

	private void setVideoAttachment(AttachmentChat attachment) {
		attachmentUrl = AssetUtils.getVideoUrl(attachment._links.self.href);
		// Resolutions are joined with semicolons; for example, "360" and "720" become "360;720".
		availableResolution = TextUtils.join(";", attachment.availableResolutions);

		// fall back to a square size when no dimensions are known
		if (attachmentWidth == 0 || attachmentHeight == 0) {
			attachmentHeight = 768;
			attachmentWidth = 768;
		}
	}

	private void setDocument(AttachmentChat attachment) {
		// Document fields are set only when the attachment had a file name; otherwise the URL
		// stays unset.
		if (!TextUtils.isEmpty(attachmentName)) {
			attachmentUrl = AssetUtils.getAssetUrl(attachment._links.self.href);
			attachmentWebUrl = attachment._links.webViewLink.href;
			documentName = attachmentName;
			documentExtension = attachment.type;
			documentSize = MediaCacheUtils.formatSize(attachment.fileSize);
			documentLongSize = attachment.fileSize;
		}
	}

	private void setAudioAttachment(AttachmentChat attachment) {
		attachmentUrl = AssetUtils.getAssetUrl(attachment._links.self.href);
		if (!chatThreadLastMessage && !TextUtils.isEmpty(attachmentUrl)) {
			// The duration is in seconds and is converted to milliseconds, so 12 gives 12000, and
			// zero gives an empty string. This step is skipped for a thread's last message or when
			// the URL is empty.
			audioDuration = attachment.duration == 0 ? "" : TimeFormatUtils.formatDuration((long) (attachment.duration * 1000));
		}
	}

	private void setPhotoAttachment(AttachmentChat attachment) {
		attachmentUrl = attachment._links.self.href;
		attachmentPhotoIsAnimated = attachment.animated;
		if (attachment.size != null) {
			attachmentWidth = attachment.size.width;
			attachmentHeight = attachment.size.height;
		}
		// Missing or zero dimensions fall back to a 768 by 768 square.
		if (attachmentWidth == 0 || attachmentHeight == 0) {
			attachmentWidth = 768;
			attachmentHeight = 768;
		}
	}

	public void setAuthor(User author) {
		if (author != null) {
			authorId = author.getId();
			this.authorName = author.getName();
			authorAvatar = author._links.avatar.href;
			// With no avatar link, the URL is built from the author id, then the group id or else
			// the thread id, and the fingerprint.
			if (TextUtils.isEmpty(authorAvatar)) {
				authorAvatar = AssetUtils.getAvatarUrl(authorId, group == null ? threadId : group.toGroup()._id(), author.getFprint());
			}
			if (privatePost != null) {
				privatePost.setUserName(authorName);
				privatePost.setUserAvatar(authorAvatar);
			}
		}
		// Runs even when author is null, comparing whatever authorId already holds with the cached
		// current user id.
		currentUserMessage = TextUtils.equals(authorId, UserInfoCache.getUserInfo().id);
	}

	private void setGroup(NetworkGroup group) {
		if (group != null) {
			// The group's id replaces threadId; setEvent then overrides it again if an event is
			// present.
			threadId = group.id;
		}
	}

	private void setEvent(Event event) {
		if (event != null) {
			threadId = event.id;
		}
	}

	public void setStickers(List<NetworkSticker> stickers) {
		if (stickers == null || stickers.isEmpty()) {
			return;
		}
		// Only the first sticker's package and id are kept; a null or empty list leaves both
		// unset.
		NetworkSticker networkSticker = stickers.get(0);
		stickerPackage = networkSticker.getPackageName();
		stickerId = networkSticker.getId();
	}

	public void setContentType() {
		// MEWE_ME and MEWE_WE come from dissapearingType and take priority; a non-zero expiresIn
		// on its own gives MEWE_DC, and otherwise the feature stays EMPTY.
		if (TextUtils.equals(dissapearingType, ContentFeature.MEWE_ME.getType())) {
			contentFeature = ContentFeature.MEWE_ME;
		} else if (TextUtils.equals(dissapearingType, ContentFeature.MEWE_WE.getType())) {
			contentFeature = ContentFeature.MEWE_WE;
		} else if (expiresIn != 0) {
			contentFeature = ContentFeature.MEWE_DC;
		}
	}

	public void setExpireDate() {
		if (expiresIn == 0) {
			return;
		}
		// expiresIn is in seconds, so with expiresIn 30 the current time plus 30000 ms is added to
		// expireDate.
		expireDate += System.currentTimeMillis() + expiresIn * 1000;
	}

	public void setRefPostAuthor(List<NetworkUser> users, List<NetworkPage> pages) {
		if (privatePost == null) {
			return;
		}
		// A reference posted by a page takes its details from the first page with a matching id.
		// Otherwise the first user with a matching id is used, and only when the reference has no
		// user object.
		if (privatePost.getRefPost() != null) {
			if (privatePost.getRefPost().getPostedByPage()) {
				for (NetworkPage page : pages) {
					if (TextUtils.equals(page.getId(), privatePost.getRefPost().getPageId())) {
						privatePost.getRefPost().setUserName(page.getName());
						privatePost.getRefPost().setPageName(page.getName());
						privatePost.getRefPost().setUserAvatar(page._links.profilePhoto.href);
						privatePost.getRefPost().setPageIsVerified(page.isVerified());
						break;
					}
				}
			} else {
				if (privatePost.getRefPost().getUser() == null) {
					for (NetworkUser user : users) {
						if (TextUtils.equals(user.id, privatePost.getRefPost().getUserId())) {
							privatePost.getRefPost().setUserName(user.name);
							privatePost.getRefPost().setUserAvatar(user.avatar);
							break;
						}
					}
				}
			}
			// fill in the group name and color when they are missing
			if (!TextUtils.isEmpty(privatePost.getRefPost().getGroupId())
					&& !TextUtils.equals(privatePost.getRefPost().getGroupId(), "contacts")
					&& TextUtils.isEmpty(privatePost.getRefPost().getGroupName())) {
				// The group id "contacts" is skipped; a lookup that throws a RuntimeException
				// counts as not found, so the name and color stay empty.
				Group group;
				try {
					// Through the application (App implements AppContract), so this model does
					// not depend on App.
					group = ((AppContract) BaseApplication.getContext())
							.findGroup(privatePost.getRefPost().getGroupId());
				} catch (RuntimeException e) {
					group = null;
				}
				if (group != null) {
					privatePost.getRefPost().setGroupName(group.name());
					privatePost.getRefPost().setGroupColor(group.groupColor());
				}
			}
		}
	}
}
