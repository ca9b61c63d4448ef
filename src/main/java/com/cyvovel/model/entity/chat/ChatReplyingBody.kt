/*
 * Carries a reply's message text, with optional attachments, expiry and features that default to
 * null.
 */
package com.cyvovel.model.entity.chat

data class ChatReplyingBody(
        val message: String,
        val attachments: List<String>? = null,
        val expiresIn: Long? = null,
        val features: List<String>? = null
)
