/*
 * Immutable pairing of an emoji and its count with a notification id, defaulting to empty and
 * zero.
 */
package com.cyvovel.model.entity.notification

data class EmojiNotification(
    val notificationId: String = "",
    val emoji: String = "",
    val count: Int = 0
)
