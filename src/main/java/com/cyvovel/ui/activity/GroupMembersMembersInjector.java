package com.cyvovel.ui.activity;

import unnamed.MemberJoinedNotificationFactory;
import dagger.MembersInjector;

public final class GroupMembersMembersInjector {
  /**
   * Writes straight into the activity's field, so presenter cannot be private.
   */
  public static void injectPresenter(GroupMembersActivity instance, MemberJoinedNotificationFactory presenter) {
    instance.presenter = presenter;
  }
}
