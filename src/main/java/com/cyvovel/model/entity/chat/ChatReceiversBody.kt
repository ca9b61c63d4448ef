/*
 * Holds the list of receiver strings for a chat message.
 */
package com.cyvovel.model.entity.chat

data class ChatReceiversBody(val receivers: List<String>)
