package com.cyvovel.model.entity.notifications;

/**
 * Notification about an event; eta is the number of minutes until it starts (reminders only).
 */
public class NotificationEvent extends NotificationBase {
    public int eta;
}
