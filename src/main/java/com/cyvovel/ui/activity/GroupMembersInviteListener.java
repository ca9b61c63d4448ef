package com.cyvovel.ui.activity;

import android.view.View;

import unnamed.Ec;

/**
 * Click handler for the invite view. Every click is forwarded to onInvite.
 */
class GroupMembersInviteListener extends Ec {
  final GroupMembersActivity_ViewBinding binding;

  final GroupMembersActivity activity;

  GroupMembersInviteListener(GroupMembersActivity_ViewBinding binding,
      GroupMembersActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void a(View view) {
    activity.onInvite();
  }
}
