/*
 * Adds the id of a shared post to a base notification.
 */
package com.cyvovel.model.entity.notifications;

public class NotificationPoll extends NotificationBase {
    public String sharedPostId;
}
