/*
 * Read-only contract for an answer's data, extending the emoji reaction view interface and
 * overriding its pageId. It groups author fields, body text, checks for a document or link, and
 * per-attachment fields for audio, photo, sticker, document and link, plus creation and edit times
 * and permission flags. Implementations supply every value; only documentLongSize is nullable.
 */
package com.cyvovel.sqlite.model

import mewe.emoji.ui.widget.EmojiReactionView

interface Answer : EmojiReactionView {
    val postId: String
    override val pageId: String
    val ownerId: String
    val ownerName: String
    val ownerAvatar: String
    val text: String

    fun containsDocument(): Boolean
    fun containsLink(): Boolean
    fun avatarNSFW(): Boolean
    fun currentUserAnswer(): Boolean

    val audioUrl: String
    val audioDuration: String

    val photoUrl: String
    val photoWidth: Int
    val photoHeight: Int
    val isPhotoAnimated: Boolean

    val stickerId: String
    val stickerPackage: String

    val documentUrl: String
    val documentWedUrl: String
    val documentSize: String
    val documentExtension: String
    val documentName: String
    val documentLongSize: Long?
    val attachmentHasLocalUrl: Boolean

    val linkUrl: String
    val linkTitle: String
    val linkDescription: String
    val linkThumbnail: String
    val isLinkThumbnailExist: Boolean

    val createdAt: Long
    val editedAt: Long
    val isCanRemove: Boolean
    val isCanEdit: Boolean
    val isTextExpanded: Boolean
    val isPostedByPage: Boolean
    val isPageVerified: Boolean
}
