/*
 * Holds comment fields, all null by default; emojiCounts starts as an empty HashMap.
 */
package com.cyvovel.model.entity.notifications

class NotificationCommentData(
    var id: String? = null,
    var snippet: String? = null,
    var replyTo: String? = null,
    var parentAuthor: String? = null,
    var emojiCounts: Map<String, Int> = HashMap()
)
