package com.cyvovel.model.entity;

/**
 * The last message of a chat thread as the thread list carries it; a private-mail message also
 * names the post it refers to.
 */
public class ChatThreadLastMessage extends NetworkChatMessage {
    public String privacyMailId;
}
