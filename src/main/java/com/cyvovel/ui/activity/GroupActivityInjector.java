/*
 * Stores the given NotificationHandlerGroup in the matching field of the group activity.
 */
package com.cyvovel.ui.activity;

import unnamed.NotificationHandlerGroup;
import dagger.MembersInjector;

public final class GroupActivityInjector {
    public static void injectField(GroupActivity activity, NotificationHandlerGroup notificationHandlerGroup) {
        activity.notificationHandlerGroup = notificationHandlerGroup;
    }
}
