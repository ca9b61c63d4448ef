/*
 * Holds a poll's question and the id of its shared post.
 */
package com.cyvovel.model.entity.notifications

data class NotificationPollData(
    val sharedPostId: String,
    val question: String
)
