package com.cyvovel.ui.activity;

import unnamed.MemberJoinedNotificationFactory;
import unnamed.tda;

public final class GroupMembersMembersInjector implements tda<GroupMembersActivity> {
  /**
   * Writes straight into the activity's field, so presenter cannot be private.
   */
  public static void injectPresenter(GroupMembersActivity instance, MemberJoinedNotificationFactory presenter) {
    instance.presenter = presenter;
  }
}
