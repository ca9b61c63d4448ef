/*
 * Holds a chat thread id and the user tied to it.
 */
package com.cyvovel.model.entity;

public class ChatTyping {
    public String threadId;
    public User user;
}
