/*
 * Forwards a tap on the invite view to GroupMembersActivity.onInvite, with
 * DebouncingOnClickListener dropping quick repeat taps before they reach doClick.
 */
package com.cyvovel.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupMembersInviteListener extends DebouncingOnClickListener {
  final GroupMembersActivity_ViewBinding binding;

  final GroupMembersActivity activity;

  GroupMembersInviteListener(GroupMembersActivity_ViewBinding binding,
      GroupMembersActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onInvite();
  }
}
