/*
 * Turns each picked media entry into an attachment on the presenter's attachment list and updates
 * the view. Images are checked for duplicates with contains, so that check depends on how
 * AttachmentItem defines equality. Videos are rejected when MediaCacheUtils reports a large file,
 * and files are always added. After each add, the last list item is shown as the post type and the
 * tag options are recomputed, so the add must come first. Any other media type throws
 * IllegalStateException.
 */
package com.cyvovel.component.postCreation

import com.cyvovel.model.entity.mediaPicker.MediaType
import com.cyvovel.model.entity.mediaPicker.entries.MediaEntry
import unnamed.MediaCacheUtils
import unnamed.ValueConsumer

internal class MediaEntryConsumer(private val presenterHolder: PostCreationPresenter) : ValueConsumer<MediaEntry> {

    override fun accept(t: MediaEntry) {
        when (t.type) {
            MediaType.IMAGE -> {
                // An image that is already attached is reported instead of being added again
                if (presenterHolder.attachments.attachments.contains(AttachmentItem(PostCreationConstants.IMAGE, mediaEntry = t))) {
                    presenterHolder.view.showPostType(AttachmentItem(PostCreationConstants.DUPLICATE_IMAGE, mediaEntry = t))
                } else {
                    presenterHolder.attachments.attachments.add(AttachmentItem(PostCreationConstants.IMAGE, mediaEntry = t))

                    presenterHolder.view.showPostType(presenterHolder.attachments.attachments.last())

					presenterHolder.view.showTags(presenterHolder.attachments.getAvailableOptions())
                }
            }

            MediaType.VIDEO -> {
                // An oversized video is not added; only a FILE_TOO_BIG item, with no entry, is
                // shown.
                if (MediaCacheUtils.isLargeFile(t.filePath)) {
					presenterHolder.view.showPostType(AttachmentItem(PostCreationConstants.FILE_TOO_BIG))
                } else {
                    presenterHolder.attachments.attachments.add(AttachmentItem(PostCreationConstants.VIDEO, mediaEntry = t))

                    presenterHolder.view.showPostType(presenterHolder.attachments.attachments.last())

					presenterHolder.view.showTags(presenterHolder.attachments.getAvailableOptions())
                }
            }

            MediaType.FILE -> {
                presenterHolder.attachments.attachments.add(AttachmentItem(PostCreationConstants.FILE, mediaEntry = t))

                presenterHolder.view.showPostType(presenterHolder.attachments.attachments.last())

				presenterHolder.view.showTags(presenterHolder.attachments.getAvailableOptions())
            }

            else -> throw IllegalStateException("Cannot handle type: ${t.type}")
        }
    }
}
