/*
 * Holds one notification's data, with defaults for every field except id, so an object can be
 * built from partial data. The nested data holders default to empty instances rather than null, so
 * callers can read them without null checks. extractEmojicons rebuilds emojiIcons from emojis
 * using the app's emoji parser, so it must run after emojis is set and before emojiIcons is read.
 */
package com.cyvovel.model.entity.notification

import android.text.Spannable

import com.cyvovel.application.App
import com.cyvovel.model.type.NotificationType

import unnamed.DisplayEmoji

data class Notification(
    val id: String,
    var type: NotificationType = NotificationType.UNSUPPORTED,
    var notificationContext: NotificationContext? = null,
    val createdAt: Long = 0,
    val updatedAt: Long = 0,
    var visited: Boolean = false,
    var seenRecent: Boolean = false,
    var replyTo: String? = "",
    val threadId: String? = "",
    val mentionType: String? = "",
    var hasThreadId: Boolean = false,
    val messageId: String? = "",
    var hasBirthdayData: Boolean = false,

    //Birthday data
    var day: Int = 0,
    var month: Int = 0,

    var pollQuestion: String? = "",

    val count: Int = 0,
    val seen: Boolean = false,
    var notificationText: Spannable? = null,
    var emojiIcons: MutableList<DisplayEmoji> = mutableListOf(),
    val emojis: List<EmojiNotification> = arrayListOf(),
    var actingUsersData: ActingUsersData = ActingUsersData(),
    var eventData: EventData = EventData(),
    var pageData: PageData = PageData(),
    var commentData: CommentData = CommentData(),
    var postData: PostData = PostData(),
    var groupData: GroupData = GroupData(),
    var imageData: ImageData = ImageData()
) {
    /**
     * Clearing first keeps repeated calls from doubling entries, and empty emoji strings are
     * skipped, so two emojis with one blank give one icon.
     */
    fun extractEmojicons() {
        emojiIcons.clear()
        emojis.forEach { emoji ->
            if (emoji.emoji.isNotEmpty()) {
                emojiIcons.add(DisplayEmoji.create(
                    emoji.emoji,
                    emoji.count,
                    false,
                    App.component.provideEmojiParser()
                ))
            }
        }
    }

    companion object {
        const val GROUP = "group"
        const val EVENT = "event"
        const val PENDING = "pending"
    }
}
