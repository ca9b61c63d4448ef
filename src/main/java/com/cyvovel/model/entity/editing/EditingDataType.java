/*
 * Kinds of content that can be put into edit mode, from posts and chat messages to comments and
 * replies.
 */
package com.cyvovel.model.entity.editing;

public enum EditingDataType {
    POST,
    CHAT_MESSAGE,
    CHAT_MESSAGES,

    COMMENT,
    REPLY
}
