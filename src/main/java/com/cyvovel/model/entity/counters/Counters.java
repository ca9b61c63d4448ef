/*
 * Gathers unread badge counts from several areas, including nested chat counters and per-type
 * notification counters, and sums them into totals.
 */
package com.cyvovel.model.entity.counters;

import java.io.Serializable;

public class Counters implements Serializable {
    private static final String TAG = Counters.class.getName();

    public int contacts;
    public int groupInvitations;
    public int groupPosts;
    public int home;
    /**
     * These start as empty objects, so the getters on a freshly built Counters read zeros instead
     * of hitting null.
     */
    public CountersChat chat = new CountersChat();
    public CountersNotificationByType notificationsByType = new CountersNotificationByType();

    public int pages;

    public int getNotificationsCount() {
        return notificationsByType.getNotificationsCount();
    }

    public int getChatCount() {
        return chat.count;
    }

    public int getAllCommunityCounters() {
        return groupInvitations + groupPosts + pages;
    }

    /**
     * The sum leaves out pages and the chat disappearingCount. For example, 2 notifications, 1
     * invitation, 0 home, 3 chat, 0 contacts and 4 group posts give 10.
     */
    public int getTotal() {
        return getNotificationsCount() +
                groupInvitations +
                home +
                getChatCount() +
                contacts +
                groupPosts;
    }
}
