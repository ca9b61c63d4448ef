/*
 * Turns a picked media entry into a chat message and sends it through the activity's sendMessage.
 * Documents become DOC messages that carry the whole entry, and other entries become PHOTO
 * messages with path, width, height, expiry, edit flag and a content feature.
 */
package com.cyvovel.component.chat.chatFeed

import com.cyvovel.model.entity.chat.MessageData
import com.cyvovel.model.entity.chat.MessageType
import com.cyvovel.model.entity.mediaPicker.entries.DocumentEntry
import com.cyvovel.model.entity.mediaPicker.entries.MediaEntry
import com.cyvovel.model.type.ContentFeature
import unnamed.MediaCacheUtils
import unnamed.ValueConsumer

internal class MediaPickerConsumer(private val activity: ChatMessagesActivity) : ValueConsumer<MediaEntry> {

  override fun accept(entry: MediaEntry) {
    // Unlike the photo branch, this branch does not check chatThread for null, so a document can
    // only be sent once a thread is set.
    if (entry is DocumentEntry) {
      val messageData = MessageData(activity.chatThread!!, MessageType.DOC)
      messageData.setAttachmentData(entry)
      activity.sendMessage(messageData)
    } else if (activity.chatThread != null) {
      val feature: ContentFeature

      // A nonzero expireTime takes priority over the GIF test, so an expiring GIF is sent as
      // MEWE_DC; expireTime 0 with a GIF path gives MEWE_GIF, anything else MEWE_PHOTO.
      feature = if (entry.expireTime != 0L) {
        ContentFeature.MEWE_DC
      } else if (MediaCacheUtils.isGifPath(entry.actualPath)) {
        ContentFeature.MEWE_GIF
      } else {
        ContentFeature.MEWE_PHOTO
      }

      val messageData = MessageData(activity.chatThread!!, MessageType.PHOTO)
      messageData.setAttachmentData(entry.actualPath, entry.size.width, entry.size.height, entry.expireTime, entry.isEdited, feature)
      activity.sendMessage(messageData)
    }
  }
}
