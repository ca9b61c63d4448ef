package com.cyvovel.model.entity.notifications;

import com.cyvovel.model.entity.group.Group;

import java.util.ArrayList;
import java.util.List;

/**
 * WrapperFOr push notification settings used to get settings for particular user notifications
 */
public class NotificationSettings {
    /**
     * Defines if push notifications are enabled
     */
    public boolean enablePN;
    /**
     * Defines if notifications and groups sound are enabled
     */
    public boolean mwAndGroupsSound;
    /**
     * Inviation requests setting, {@link NotificationSetting}
     */
    public NotificationSetting invitationRequests = new NotificationSetting();
    /**
     * Chat messages setting, {@link NotificationSetting}
     */
    public NotificationSetting chatMessages = new NotificationSetting();
    /**
     * Mentions setting, {@link NotificationSetting}
     */
    public NotificationSetting mentions = new NotificationSetting();
    /**
     * My world settings, {@link GroupSettings}
     */
    public GroupSettings myWorld = new GroupSettings();
    /**
     * Team settings, {@link GroupSettings}
     */
    public GroupSettings team = new GroupSettings();
    /**
     * List of Group settings available {@link GroupSettings}
     */
    public List<GroupSettings> groups = new ArrayList<>();

    /**
     * Wrapper used to describe one type of notification
     */
    public static class NotificationSetting {
        /**
         * Defines if notifications are enabled for specific type
         */
        public boolean notifications;
        /**
         * Defines if sound is enabled for specific type
         */
        public boolean sound;
    }

    /**
     * Wrapper used to contain group settings for specific group
     */
    public static class GroupSettings {
        /**
         * Group identifier
         */
        public String id;
        /**
         * Group name
         */
        public String name;
        /**
         * Defines if posts are enabled for specific group
         */
        public boolean posts;
        /**
         * Defines if comments are enabled for specific group
         */
        public boolean comments;
        /**
         * Defines if emojis are enabled for specific group
         */
        public boolean emojis;
        /**
         * Defines if chat is enabled in specific group
         */
        public boolean chat;
        /**
         * Defines if group chat is enabled
         */
        public boolean groupChat;
        /**
         * Summary describing settings
         */
        public String summary;
        /**
         * Group color
         */
        public int groupColor;
        /**
         * Group entity {@link Group}
         */
        public Group group;
    }
}
