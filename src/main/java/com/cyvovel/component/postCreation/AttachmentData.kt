/*
 * Derives, from one list of attachments, which post-action options stay offered, the post type,
 * and a bundle that carries the selected photos. getAvailableOptions filters a fixed option list
 * through isOptionHidden, which relies on isSingleSpecialItem and hasOnlyOtherAttachments.
 * getPostType and toBundle read the list on their own. Nothing is cached, so each call sees the
 * list as it stands, including edits made through items.
 */
package com.cyvovel.component.postCreation

import android.os.Bundle

data class AttachmentData(
    val attachments: MutableList<AttachmentItem>
) {
    val items: MutableList<AttachmentItem> get() = attachments
    fun getAvailableOptions(): List<Int> = mutableListOf(
        PostActionIds.specialOption(),
        PostActionIds.secondaryPhotoOption(),
        PostActionIds.photoOption(),
        PostActionIds.standardOption(),
        PostActionIds.regularOption(),
        PostActionIds.basicOption()
    ).apply {
        // With no attachments the full six-option list is returned unfiltered; otherwise the
        // non-local return keeps only the options for which isOptionHidden is true.
        if (attachments.isNotEmpty()) {
            return filter { isOptionHidden(it) }
        }
    }

    /**
     * The cast to T is unchecked, so callers must pick the T that matches the entries stored under
     * typeId; only the entry field is returned.
     */
    fun <T> getMediaByType(typeId: Int): List<T> = attachments.filter { it.type == typeId }.map { it.entry as T }

    fun <T> findFirstEntry(typeId: Int): T? = attachments.find { it.type == typeId }?.entry as T?

    // True when the option can still be used with the current attachments
    infix fun isOptionHidden(optionId: Int): Boolean {
        if (optionId == PostActionIds.unrestrictedOption() ||
            optionId == PostActionIds.unlimitedOption() ||
            optionId == PostActionIds.independentOption()
        ) return true

        val counted = attachments.filterNot { it.type == PostActionIds.ignoredAttachmentType() }

        // Branches are checked in order. The photo options stay true only while every attachment
        // is a photo, special or ignored type and fewer than 30 photos are counted; at 30 photos
        // they turn false.
        return when {
            counted.isEmpty() || optionId > PostActionIds.lastRestrictedOption() -> true

            optionId != PostActionIds.specialOption() && isSingleSpecialItem() -> true

            optionId == PostActionIds.specialOption() && counted.none { it.type == PostActionIds.specialAttachmentType() } -> true

            (optionId == PostActionIds.photoOption() || optionId == PostActionIds.secondaryPhotoOption()) && hasOnlyOtherAttachments() ->
                counted.filter { it.type == PostActionIds.photoType() }.size < 30

            else -> false
        }
    }

    /**
     * The first poll, video, link or document returns at once, and a second photo returns
     * MULTI_PHOTO. So [photo, video] gives VIDEO, but [photo, photo, video] gives MULTI_PHOTO.
     */
    fun getPostType(): PostType {
        var mediaCount = 0
        attachments.forEach {
            when {
                it.type == PostActionIds.pollType() -> return PostType.POLL
                it.type == PostActionIds.videoType() -> return PostType.VIDEO
                it.type == PostActionIds.linkType() -> return PostType.LINK
                it.type == PostActionIds.documentType() -> return PostType.DOC
                it.type == PostActionIds.photoType() -> {
                    mediaCount++
                    if (mediaCount > 1) return PostType.MULTI_PHOTO
                }
            }
        }
        return when (mediaCount) {
            1 -> PostType.PHOTO
            else -> PostType.TEXT
        }
    }

    fun hasOnlyOtherAttachments(): Boolean = attachments.filterNot {
        it.type == PostActionIds.photoType() ||
            it.type == PostActionIds.specialAttachmentType() ||
            it.type == PostActionIds.ignoredAttachmentType()
    }.isEmpty()

    fun isSingleSpecialItem(): Boolean = attachments.size == 1 && attachments.get(index = 0).type == PostActionIds.specialAttachmentType()

    fun toBundle(): Bundle = Bundle().apply {
        putBoolean("cameraVideoEnabled", attachments.isEmpty())
        putParcelableArrayList("selectedMediaList", ArrayList(attachments.filter { it.type == PostActionIds.photoType() }.map { it.entry }))
    }
}
