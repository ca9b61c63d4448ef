/*
 * Five kinds of chat message: text, photo, video, voice, document.
 */
package com.cyvovel.model.entity.chat;

public enum MessageType {
    TEXT,
    PHOTO,
    VIDEO,
    VOICE,
    DOC
}
