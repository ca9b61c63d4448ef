/*
 * Carries a message, its type string, a version and an optional attachment id.
 */
package com.cyvovel.model.entity.chat

data class SecretChatReplyingBody(
        val message: String,
        val messageType: String,
        val version: Int,
        val attachmentId: String?
)
