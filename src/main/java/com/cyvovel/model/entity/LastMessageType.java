/*
 * Classifies a message for its preview: a call takes priority over a disappearing timer, which
 * takes priority over the attachment type.
 */
package com.cyvovel.model.entity;

import com.cyvovel.model.type.AttachmentType;

public enum LastMessageType {
	TEXT,
	PHOTO,
	VIDEO,
	AUDIO,
	DC,
	DOC,
	GIF,
	CALL,
	STICKER;

	public static LastMessageType getLastMessageType(String call, long expiresIn, boolean firstPhotoAnimated, String text, AttachmentType aTypeEnum) {
		if (call != null) {
			return CALL;
		}
		if (expiresIn != 0) {
			return DC;
		}
		switch (aTypeEnum) {
			case AUDIO:
				return AUDIO;
			case PHOTO:
				return firstPhotoAnimated ? GIF : PHOTO;
			case VIDEO:
				return VIDEO;
			case DOC:
				return DOC;
			default:
				// Non-media kinds fall back to TEXT, or to GIF when the text holds a Giphy link
				// match.
				return GiphyLink.getFirstMatch(text) != null ? GIF : TEXT;
		}
	}
}
