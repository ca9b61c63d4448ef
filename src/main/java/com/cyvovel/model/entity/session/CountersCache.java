/*
 * Keeps one process-wide Counters object of badge counts, loaded from AppPreferences and written
 * back after each counter update. getInstance creates the cache lazily and reloads its data if
 * clearInstance nulled it, so callers should reach the mutators through getInstance rather than a
 * held reference. Each mutator edits a field and then calls store(), which persists the whole
 * object; many return the updated Counters for chaining. The merging store(Counters) replaces the
 * chat, notification and invitation values but keeps the home, group and page post counts, which
 * storeUnreadPostCount sets on its own.
 */
package com.cyvovel.model.entity.session;

import com.cyvovel.model.entity.counters.Counters;
import com.cyvovel.model.entity.counters.CountersChat;
import com.cyvovel.model.entity.counters.CountersNotificationByType;
import com.cyvovel.model.entity.counters.UnreadCounters;

import unnamed.AppPreferences;

public class CountersCache {

    /**
     * Creation happens only inside the synchronized getInstance.
     */
    private static volatile CountersCache instance;
    private Counters data;

    private CountersCache() {
        init();
    }

    public static Counters getCounters() {
        return getInstance().data;
    }

    public static synchronized CountersCache getInstance() {
        if (instance == null) {
            instance = new CountersCache();
        }

        // After clearInstance the singleton object survives with null data; this check reloads it,
        // so getCounters hands back a loaded object rather than null.
        if (instance.data == null) {
            instance.init();
        }

        return instance;
    }

    /**
     * Falls back to a new Counters and fills null chat and notificationsByType parts, so mutators
     * such as increaseChat can use data.chat without checks.
     */
    private void init() {
        data = AppPreferences.getCounters();

        if (data == null) {
            data = new Counters();
        }

        if (data.chat == null) {
            data.chat = new CountersChat();
        }

        if (data.notificationsByType == null) {
            data.notificationsByType = new CountersNotificationByType();
        }
    }

    /**
     * Drops only the in-memory data and persists nothing, so the stored counters remain; mutators
     * need data set, so callers go through getInstance again afterwards.
     */
    public void clearInstance() {
        data = null;
    }

    /**
     * Subtracts without clamping, so a count of 2 decreased by 5 is stored as -3.
     */
    public Counters decreaseChat(int value) {
        data.chat.count -= value;

        return store().data;
    }

    /**
     * Decrements by one with no floor at zero.
     */
    public Counters decreaseContactInvitations() {
        data.contacts--;

        return store().data;
    }

    public Counters decreaseGroupInvitations() {
        data.groupInvitations--;

        return store().data;
    }

    public void decreaseGroupPosts(int value) {
        // Clamps at zero: with groupPosts 3, a value of 5 gives 0 and a value of 2 gives 1.
        data.groupPosts = value > data.groupPosts ? 0 : data.groupPosts - value;

        store();
    }

    /**
     * Same clamping as decreaseGroupPosts, applied to the page count.
     */
    public void decreasePagePosts(int value) {
        data.pages = value > data.pages ? 0 : data.pages - value;

        store();
    }

    public Counters increaseChat() {
        data.chat.count++;

        return store().data;
    }

    public Counters increaseGroupPosts() {
        data.groupPosts++;

        return store().data;
    }

    public Counters increaseHome() {
        data.home++;

        return store().data;
    }

    public Counters increasePagePosts() {
        data.pages++;

        return store().data;
    }

    /**
     * Replaces the whole object rather than zeroing each field, then persists it.
     */
    public void resetAllCounters() {
        data = new Counters();

        store();
    }

    public Counters resetChat() {
        data.chat.count = 0;

        return store().data;
    }

    public void resetGroupPosts() {
        data.groupPosts = 0;

        store();
    }

    public Counters resetHome() {
        data.home = 0;

        return store().data;
    }

    /**
     * Resets by swapping in a new CountersNotificationByType rather than clearing fields one by
     * one.
     */
    public Counters resetNotifications() {
        data.notificationsByType = new CountersNotificationByType();

        return store().data;
    }

    public void resetPagePosts() {
        data.pages = 0;

        store();
    }

    public Counters setContactInvitations(int value) {
        data.contacts = value;

        return store().data;
    }

    public Counters setGroupInvitations(int value) {
        data.groupInvitations = value;

        return store().data;
    }

    // Merges chat, notification and invitation counters into the cached ones; post counters are kept
    public CountersCache store(Counters values) {
        // With nothing cached, the incoming object is taken whole; with cached data and a null
        // argument, the current counters are just persisted again.
        if (data == null) {
            data = values;
        } else if (values != null) {
            // References are assigned, so the cache and the argument share the same chat and
            // notification objects afterwards.
            data.chat = values.chat;
            data.notificationsByType = values.notificationsByType;
            data.contacts = values.contacts;
            data.groupInvitations = values.groupInvitations;
        }

        return store();
    }

    /**
     * Only the three post counts change; chat and invitation counts are left as they are.
     */
    public void storeUnreadPostCount(UnreadCounters unreadCounters) {
        data.home = unreadCounters.getHome();
        data.groupPosts = unreadCounters.getGroups();
        data.pages = unreadCounters.getPages();

        store();
    }

    /**
     * Writes the entire data object to preferences on every call, and returns this so callers can
     * chain .data.
     */
    public CountersCache store() {
        AppPreferences.setCounters(data);

        return this;
    }
}
