package com.cyvovel.model.entity;

/**
 * Unread messages of one chat thread.
 */
public class CountByThread {
    public String threadId;
    public int count;
}
