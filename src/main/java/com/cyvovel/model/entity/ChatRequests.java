/*
 * Chat request summary with counts and the last activity time; process prepares lastAuthor when it
 * is present.
 */
package com.cyvovel.model.entity;

import unnamed.Processor;

public class ChatRequests implements Processor {
    public int unreadCount;
    public int count;
    public long lastMessageAt;
    public User lastAuthor;

    @Override
    public void process() {
        if (lastAuthor != null) {
            lastAuthor.process();
        }
    }
}
