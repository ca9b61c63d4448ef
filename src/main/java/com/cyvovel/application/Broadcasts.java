/*
 * Publishes in-app notices about changed data (feeds, chats, calls, groups, contacts, profiles and
 * settings) as local broadcasts. Each method builds an Intent whose action string and extra keys
 * form the contract with receivers elsewhere in the app. It then sends the Intent through
 * LocalBroadcastManager, using the application context from BaseApplication, so delivery stays
 * inside this process. Sending queues the intent and returns at once; registered receivers run
 * later on the main thread. Receivers must match these case-sensitive strings exactly.
 */
package com.cyvovel.application;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.cyvovel.model.entity.GroupMember;
import com.cyvovel.model.entity.events.Event;
import com.cyvovel.model.entity.group.Group;
import com.cyvovel.model.entity.profile.Profile;
import com.cyvovel.sqlite.model.Page;

public class Broadcasts {
    /**
     * The whole Page travels under "page", so Page must be a type that Intent.putExtra accepts.
     * Receivers read it back with the matching getter.
     */
    public static void broadcastPageUpdated(Page page) {
        Intent intent = new Intent("pageUpdated");
        intent.putExtra("page", page);
        LocalBroadcastManager.getInstance(BaseApplication.requireAppContext()).sendBroadcast(intent);
    }

    public static void broadcastContactsUpdated() {
        LocalBroadcastManager.getInstance(BaseApplication.requireAppContext()).sendBroadcast(new Intent("contactsUpdated"));
    }

    public static void broadcastFeedUpdated() {
        LocalBroadcastManager.getInstance(BaseApplication.requireAppContext()).sendBroadcast(new Intent("feedUpdated"));
    }

    /**
     * This shares the "reloadFeed" action with broadcastGroupFeedReload. A receiver tells the two
     * apart by which key is set: an event reload carries only "eventId", so
     * getStringExtra("groupId") returns null.
     */
    public static void broadcastEventReload(String eventId) {
        Intent intent = new Intent("reloadFeed");
        intent.putExtra("eventId", eventId);
        LocalBroadcastManager.getInstance(BaseApplication.requireAppContext()).sendBroadcast(intent);
    }

    public static void broadcastGroupFeedReload(String groupId) {
        Intent intent = new Intent("reloadFeed");
        intent.putExtra("groupId", groupId);
        LocalBroadcastManager.getInstance(BaseApplication.requireAppContext()).sendBroadcast(intent);
    }

    /**
     * The action begins with a capital M, so a receiver registered for "membersUpdated" would not
     * match.
     */
    public static void broadcastMembersUpdated() {
        LocalBroadcastManager.getInstance(BaseApplication.requireAppContext()).sendBroadcast(new Intent("MembersUpdated"));
    }

    public static void broadcastPageFeedsReload() {
        LocalBroadcastManager.getInstance(BaseApplication.requireAppContext()).sendBroadcast(new Intent("reloadPageFeeds"));
    }

    public static void broadcastAllEventsRefresh() {
        LocalBroadcastManager.getInstance(BaseApplication.requireAppContext()).sendBroadcast(new Intent("refreshAllEvents"));
    }

    public static void broadcastChatThreadsReload() {
        LocalBroadcastManager.getInstance(BaseApplication.requireAppContext()).sendBroadcast(new Intent("chatThreadsReload"));
    }

    public static void broadcastAllFeedReload() {
        LocalBroadcastManager.getInstance(BaseApplication.requireAppContext()).sendBroadcast(new Intent("reloadAllFeed"));
    }

    public static void broadcastUserAccountUpdated() {
        LocalBroadcastManager.getInstance(BaseApplication.requireAppContext()).sendBroadcast(new Intent("userAccountUpdated"));
    }

    /**
     * The action is "AdminRemoved" with a capital A, while broadcastAdminAdded uses "adminAdded".
     * Both put the member under "user".
     */
    public static void broadcastAdminRemoved(GroupMember user) {
        Intent intent = new Intent("AdminRemoved");
        intent.putExtra("user", user);
        LocalBroadcastManager.getInstance(BaseApplication.requireAppContext()).sendBroadcast(intent);
    }

    /**
     * Sends a bare intent with any action and no extras, for actions that have no dedicated
     * method.
     */
    public static void broadcastAction(String action) {
        LocalBroadcastManager.getInstance(BaseApplication.requireAppContext()).sendBroadcast(new Intent(action));
    }

    /**
     * The added, updated and deleted chat-message broadcasts all use "chatThreadId" and
     * "chatMessageId", so one receiver can read all three the same way.
     */
    public static void broadcastChatMessageUpdated(String chatThreadId, String chatMessageId) {
        Intent intent = new Intent("chatMessageUpdated");
        intent.putExtra("chatThreadId", chatThreadId);
        intent.putExtra("chatMessageId", chatMessageId);
        LocalBroadcastManager.getInstance(BaseApplication.requireAppContext()).sendBroadcast(intent);
    }

    public static void broadcastContactDeleted(String userid) {
        // Intent.putExtra returns the intent, so the extra is set inline before sending.
        LocalBroadcastManager.getInstance(BaseApplication.requireAppContext()).sendBroadcast(new Intent("contactDeleted").putExtra("userId", userid));
    }

    /**
     * The joined, ended and declined call broadcasts share the keys "chatThreadId" and "userId".
     */
    public static void broadcastCallJoined(String chatThreadId, String userId) {
        Intent intent = new Intent("callJoined");
        intent.putExtra("chatThreadId", chatThreadId);
        intent.putExtra("userId", userId);
        LocalBroadcastManager.getInstance(BaseApplication.requireAppContext()).sendBroadcast(intent);
    }

    /**
     * The long goes under "frozen_to" as given. Receivers must read it with getLongExtra, because
     * getIntExtra does not return a long extra and gives its default instead.
     */
    public static void broadcastChatRequestLimit(long till) {
        Intent intent = new Intent("chat_request_limit_reached");
        intent.putExtra("frozen_to", till);
        LocalBroadcastManager.getInstance(BaseApplication.requireAppContext()).sendBroadcast(intent);
    }

    public static void broadcastChatMessageAdded(String chatThreadId, String chatMessageId) {
        Intent intent = new Intent("chatMessageAdded");
        intent.putExtra("chatThreadId", chatThreadId);
        intent.putExtra("chatMessageId", chatMessageId);
        LocalBroadcastManager.getInstance(BaseApplication.requireAppContext()).sendBroadcast(intent);
    }

    public static void broadcastGroupApplicationsUpdated() {
        LocalBroadcastManager.getInstance(BaseApplication.requireAppContext()).sendBroadcast(new Intent("groupApplicationsUpdated"));
    }

    /**
     * Both values are strings; the typing user is sent by name, not by id.
     */
    public static void broadcastChatTyping(String userName, String chatThreadId) {
        Intent intent = new Intent("chatTyping");
        intent.putExtra("userName", userName);
        intent.putExtra("chatThreadId", chatThreadId);
        LocalBroadcastManager.getInstance(BaseApplication.requireAppContext()).sendBroadcast(intent);
    }

    public static void broadcastGroupJoined(String groupId) {
        Intent intent = new Intent("groupJoined");
        intent.putExtra("groupId", groupId);
        LocalBroadcastManager.getInstance(BaseApplication.requireAppContext()).sendBroadcast(intent);
    }

    public static void broadcastChatMessageDeleted(String chatThreadId, String chatMessageId) {
        Intent intent = new Intent("chatMessageDeleted");
        intent.putExtra("chatThreadId", chatThreadId);
        intent.putExtra("chatMessageId", chatMessageId);
        LocalBroadcastManager.getInstance(BaseApplication.requireAppContext()).sendBroadcast(intent);
    }

    /**
     * Unlike the profile avatar broadcasts, this carries only a result string and no success flag.
     */
    public static void broadcastUserCoverAvatarUpdated(String result) {
        Intent intent = new Intent("userCoverAvatarUpdated");
        intent.putExtra("avatar_uploading_result", result);
        LocalBroadcastManager.getInstance(BaseApplication.requireAppContext()).sendBroadcast(intent);
    }

    /**
     * Sent as a boolean extra, which receivers read with getBooleanExtra.
     */
    public static void broadcastContactSettingsUpdated(boolean contactShowSuggestion) {
        Intent intent = new Intent("contactSettingsUpdated");
        intent.putExtra("contactShowSuggestion", contactShowSuggestion);
        LocalBroadcastManager.getInstance(BaseApplication.requireAppContext()).sendBroadcast(intent);
    }

    public static void broadcastCallEnded(String chatThreadId, String userId) {
        Intent intent = new Intent("callEnded");
        intent.putExtra("chatThreadId", chatThreadId);
        intent.putExtra("userId", userId);
        LocalBroadcastManager.getInstance(BaseApplication.requireAppContext()).sendBroadcast(intent);
    }

    public static void broadcastForcedLogout() {
        LocalBroadcastManager.getInstance(BaseApplication.requireAppContext()).sendBroadcast(new Intent("force_logged_out"));
    }

    /**
     * Sends the whole Group under "group", in the same way broadcastPageUpdated sends a Page.
     */
    public static void broadcastGroupUpdated(Group group) {
        Intent intent = new Intent("groupUpdated");
        intent.putExtra("group", group);
        LocalBroadcastManager.getInstance(BaseApplication.requireAppContext()).sendBroadcast(intent);
    }

    /**
     * Reuses the caller's intent. Its action is overwritten with "notificationSettingsUpdated",
     * and the extras the caller set go out unchanged, so the caller's object is modified by this
     * call.
     */
    public static void broadcastNotificationSettingsUpdated(Intent intent) {
        intent.setAction("notificationSettingsUpdated");
        LocalBroadcastManager.getInstance(BaseApplication.requireAppContext()).sendBroadcast(intent);
    }

    public static void broadcastContactInvitationsUpdated() {
        LocalBroadcastManager.getInstance(BaseApplication.requireAppContext()).sendBroadcast(new Intent("contactInvitationsUpdated"));
    }

    /**
     * Copies selected Event fields into separate extras rather than sending the Event itself, so
     * receivers rebuild what they need key by key. Each value uses the putExtra overload for its
     * field type. A null event throws NullPointerException on the first field read.
     */
    public static void broadcastEventUpdated(Event event) {
        Intent intent = new Intent("updateEvent");
        intent.putExtra("eventName", event.name);
        intent.putExtra("eventDescription", event.description);
        intent.putExtra("eventImage", event.imageUrl);
        intent.putExtra("eventType", event.eventType);
        intent.putExtra("eventModeration", event.moderated);
        intent.putExtra("eventChatModeEnabled", event.chatModeEnabled);
        intent.putExtra("eventStartDate", event.startDate);
        intent.putExtra("eventEndDate", event.endDate);
        intent.putExtra("eventAllDay", event.allDay);
        intent.putExtra("everyoneCanInvite", event.everyoneCanInvite);
        intent.putExtra("eventNextOccurenceTimeLabel", event.nextOccurenceTimeLabel);
        intent.putExtra("eventReminder", event.reminder);
        LocalBroadcastManager.getInstance(BaseApplication.requireAppContext()).sendBroadcast(intent);
    }

    public static void broadcastProfileUpdated(Profile profile) {
        Intent intent = new Intent("userProfileUpdated");
        intent.putExtra("userProfile", profile);
        LocalBroadcastManager.getInstance(BaseApplication.requireAppContext()).sendBroadcast(intent);
    }

    /**
     * Sends a null avatar id. For example, broadcastProfileAvatarUpdatedShort("g1", false) yields
     * avatar null, groupId "g1" and success false, so receivers must allow
     * getStringExtra("avatar") to return null.
     */
    public static void broadcastProfileAvatarUpdatedShort(String groupId, boolean success) {
        broadcastProfileAvatarUpdated(null, groupId, success);
    }

    /**
     * groupId may also be null. Receivers read success with getBooleanExtra.
     */
    public static void broadcastProfileAvatarUpdated(String id, String groupId, boolean success) {
        Intent intent = new Intent("userProfileAvatarUpdated");
        intent.putExtra("avatar", id);
        intent.putExtra("success", success);
        intent.putExtra("groupId", groupId);
        LocalBroadcastManager.getInstance(BaseApplication.requireAppContext()).sendBroadcast(intent);
    }

    public static void broadcastAdminAdded(GroupMember user) {
        Intent intent = new Intent("adminAdded");
        intent.putExtra("user", user);
        LocalBroadcastManager.getInstance(BaseApplication.requireAppContext()).sendBroadcast(intent);
    }

    /**
     * Sends any action with a single string extra, for cases that have no dedicated method.
     */
    public static void broadcastExtra(String action, String extraKey, String extraVal) {
        Intent intent = new Intent(action);
        intent.putExtra(extraKey, extraVal);
        LocalBroadcastManager.getInstance(BaseApplication.requireAppContext()).sendBroadcast(intent);
    }

    /**
     * The counterpart of broadcastGroupJoined. It uses the same "groupId" key, so one receiver can
     * handle both actions.
     */
    public static void broadcastGroupJoinFailed(String groupId) {
        Intent intent = new Intent("groupJoinFailed");
        intent.putExtra("groupId", groupId);
        LocalBroadcastManager.getInstance(BaseApplication.requireAppContext()).sendBroadcast(intent);
    }

    public static void broadcastCallDeclined(String chatThreadId, String userId) {
        Intent intent = new Intent("callDeclined");
        intent.putExtra("chatThreadId", chatThreadId);
        intent.putExtra("userId", userId);
        LocalBroadcastManager.getInstance(BaseApplication.requireAppContext()).sendBroadcast(intent);
    }
}
