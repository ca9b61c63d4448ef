package com.cyvovel.ui.activity;

import unnamed.GroupApplicationNotificationFactory;
import unnamed.tda;

/**
 * Sets the notification factory on a GroupApplicationsActivity.
 */
public final class GroupApplicationsActivityInjector implements tda<GroupApplicationsActivity> {
    public static void injectField(GroupApplicationsActivity activity, GroupApplicationNotificationFactory notificationFactory) {
        activity.notificationFactory = notificationFactory;
    }
}
