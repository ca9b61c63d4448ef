package com.cyvovel.ui.activity;

import unnamed.MemberJoinedNotificationFactory;
import dagger.MembersInjector;

public final class GroupMembersMembersInjector {
  /**
   * Writes straight into the activity's field, so notificationFactory cannot be private.
   */
  public static void injectNotificationFactory(GroupMembersActivity instance, MemberJoinedNotificationFactory notificationFactory) {
    instance.notificationFactory = notificationFactory;
  }
}
