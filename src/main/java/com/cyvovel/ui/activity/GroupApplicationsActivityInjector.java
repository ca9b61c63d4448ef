/*
 * Stores the supplied notification factory in the group applications activity's
 * notificationFactory field, replacing any earlier value.
 */
package com.cyvovel.ui.activity;

import unnamed.GroupApplicationNotificationFactory;
import dagger.MembersInjector;

public final class GroupApplicationsActivityInjector {
    public static void injectField(GroupApplicationsActivity activity, GroupApplicationNotificationFactory notificationFactory) {
        activity.notificationFactory = notificationFactory;
    }
}
