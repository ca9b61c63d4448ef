package com.cyvovel.model.entity.notifications;

/**
 * Notification that people attend an event: the last attendee's name and how many others.
 */
public class NotificationEventAttendance extends NotificationBase {
    public String lastAttendee;
    public int otherAttendeesCount;
}
