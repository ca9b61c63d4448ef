/*
 * Connects a GroupMembersActivity to its layout. The constructor looks up the toolbar, tab layout,
 * pager and invite button in the source view, stores them on the activity's fields, and routes the
 * invite click to GroupMembersInviteListener. unbind clears those fields and the listener; it may
 * run only once, and a second call throws.
 */
package com.cyvovel.ui.activity;

import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvovel.pro.R;

/**
 * Binds the members screen's views by id and its invite button's click. Unbinding nulls them.
 */
public class GroupMembersActivity_ViewBinding implements Unbinder {
  private GroupMembersActivity target;

  private View inviteView;

  public GroupMembersActivity_ViewBinding(GroupMembersActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // Kept in a field so unbind can detach its click listener after the activity's fields are
    // cleared.
    inviteView = Utils.findRequiredView(source, R.id.fabInvite, "field 'fabInvite' and method 'onInvite'");
    target.fabInvite = Utils.castView(inviteView, R.id.fabInvite, "field 'fabInvite'", FloatingActionButton.class);
    inviteView.setOnClickListener(new GroupMembersInviteListener(this, target));
  }

  @Override
  public void unbind() {
    GroupMembersActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.fabInvite = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
  }
}
