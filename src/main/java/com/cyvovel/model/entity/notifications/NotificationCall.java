package com.cyvovel.model.entity.notifications;

/**
 * Notification about a call; timestamp is in seconds.
 */
public class NotificationCall extends NotificationBase {
    public boolean video;
    public long timestamp;
}
