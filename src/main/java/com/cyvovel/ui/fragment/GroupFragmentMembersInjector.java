/*
 * Sets the group fragment's post notification handler field directly, and a later call replaces
 * the earlier value.
 */
package com.cyvovel.ui.fragment;

import unnamed.FcmPostNotificationCreator;

public final class GroupFragmentMembersInjector {

    public static void injectPostNotificationHandler(GroupFragment groupFragment, FcmPostNotificationCreator fcmPostNotificationCreator) {
        groupFragment.postNotificationHandler = fcmPostNotificationCreator;
    }
}
