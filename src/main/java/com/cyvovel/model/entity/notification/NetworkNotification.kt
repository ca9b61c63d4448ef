/*
 * Holds one notification as a plain value: its id, timestamps, read flags, the users who acted,
 * and optional linked payloads such as a group, event, post, comment, poll, page or birthday
 * record. Only id and actingUsers lack defaults, so every construction must pass them, while each
 * other field falls back to zero, false, an empty string or null.
 */
package com.cyvovel.model.entity.notification

import android.text.Spannable

import com.cyvovel.model.entity.User
import com.cyvovel.model.entity.events.Event
import com.cyvovel.model.entity.group.NetworkGroup
import com.cyvovel.model.entity.notifications.NetworkChatMessageData
import com.cyvovel.model.entity.notifications.NotificationBirthdayData
import com.cyvovel.model.entity.notifications.NotificationCommentData
import com.cyvovel.model.entity.notifications.NotificationImageData
import com.cyvovel.model.entity.notifications.NotificationPollData
import com.cyvovel.model.entity.notifications.NotificationPostData
import com.cyvovel.model.entity.pages.NetworkPage
import com.cyvovel.model.entity.post.NetworkPost
import com.cyvovel.model.entity.answer.NetworkReply

/**
 * As a data class, equals, hashCode and copy cover every constructor property, including the
 * mutable visited, seenRecent and notificationText, so changing one of these after construction
 * alters equality and the hash.
 */
data class NetworkNotification(

    val id: String,
    val createdAt: Long = 0,
    val updatedAt: Long = 0,
    var visited: Boolean = false,
    var seenRecent: Boolean = false,

    val actingUsersCount: Int = 0,

    val imageName: String? = "",
    val threadId: String? = "",
    val mentionType: String? = "",
    val messageId: String? = "",
    val eventReminderEta: Int = 0,
    val count: Int = 0,

    val seen: Boolean = false,
    val notificationType: String = "",
    var notificationText: Spannable? = null,
    val system: String = "",

    val group: NetworkGroup? = null,

    val event: Event? = null,

    val actingUsers: List<User>?,

    val postData: NotificationPostData? = null,

    val chatMessageData: NetworkChatMessageData? = null,

    val post: NetworkPost? = null,
    val imageData: NotificationImageData? = null,
    val commentData: NotificationCommentData? = null,

    val comment: NetworkReply? = null,
    val pollData : NotificationPollData? = null,

    val page: NetworkPage? = null,

    val birthDayData: NotificationBirthdayData? = null

)
