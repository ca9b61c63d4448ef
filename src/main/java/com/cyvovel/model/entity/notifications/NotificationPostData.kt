package com.cyvovel.model.entity.notifications

import com.cyvovel.model.entity.User

/**
 * The post a notification refers to: id, author, text snippet and emoji counts by emoji.
 */
data class NotificationPostData(
    val postItemId: String? = null,
    val author: User = User(),
    val snippet: String? = null,
    val emojiCounts: Map<String, Int> = emptyMap()
)
