/*
 * Adds a post's reply, item, comment and author ids to notification data.
 */
package com.cyvovel.model.entity.notifications;

public class NotificationPost extends NotificationBase {
    public String replyTo;
    public String postItemId;
    public String commentId;
    public String postAuthorId;
}
