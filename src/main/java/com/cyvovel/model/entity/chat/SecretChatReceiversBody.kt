/*
 * Names a single receiver, with a version that defaults to 1.
 */
package com.cyvovel.model.entity.chat

data class SecretChatReceiversBody(val receiver: String, val version: Int = 1)
