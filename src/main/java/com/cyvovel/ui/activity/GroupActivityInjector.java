package com.cyvovel.ui.activity;

import unnamed.NotificationHandlerGroup;
import unnamed.tda;

/**
 * Sets the notification handler group on a GroupActivity.
 */
public final class GroupActivityInjector implements tda<GroupActivity> {
    public static void injectField(GroupActivity activity, NotificationHandlerGroup notificationHandlerGroup) {
        activity.notificationHandlerGroup = notificationHandlerGroup;
    }
}
