package com.cyvovel.model.entity;

/**
 * A web-socket note about a chat message: its id, thread and author.
 */
public class AsyncChatMessageData {
    public String id;
    public String threadId;
    public String userId;
}
