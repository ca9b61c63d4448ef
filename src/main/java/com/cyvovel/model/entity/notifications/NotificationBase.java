package com.cyvovel.model.entity.notifications;

import com.cyvovel.model.entity.User;
import com.cyvovel.model.entity.events.Event;
import com.cyvovel.model.entity.group.NetworkGroup;
import com.cyvovel.model.entity.notifications.fcm.FCMPage;

/**
 * Notification base entity, used to represent each notification
 */
public class NotificationBase {
    /**
     * Value of mentionType when a mention is addressed to everyone rather than to one user.
     */
    public static final String MENTION_TYPE_EVERYONE = "everyone";
    /**
     * Defines whether notification was without sound
     */
    public boolean noSound;
    /**
     * User entity {@link User}
     */
    public User user;
    /**
     * Activity count value
     */
    public int activityCount;
    /**
     * Notification type value
     */
    public String type;
    /**
     * Mention type {@link #MENTION_TYPE_EVERYONE}
     */
    public String mentionType;
    /**
     *  threadId is Conversation id, messageId is message JID
     * */
    public String messageId;
    public String threadId;

    /**
     * Context entities for the notification; nothing here requires any of them to be set, so each
     * may be null.
     */
    public Event event;
    public NetworkGroup group;
    public FCMPage page;

}
