/*
 * Carries a chat message's emoji counts as a string-keyed map.
 */
package com.cyvovel.model.entity.notifications

data class NetworkChatMessageData(
    val emojiCounts: Map<String, Int>
)
