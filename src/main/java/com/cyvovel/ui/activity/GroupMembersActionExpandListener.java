/*
 * Handles the group members search action view opening and closing. Opening is allowed as is;
 * closing reloads the page the pager currently shows when it is a GroupMembersFragment, then
 * toggles the soft keyboard.
 */
package com.cyvovel.ui.activity;

import android.view.MenuItem;

import com.cyvovel.ui.fragment.GroupMembersFragment;
import com.cyvovel.ui.fragment.base.GroupMembersBaseFragment;

import unnamed.ScreenUtils;

class GroupMembersActionExpandListener implements MenuItem.OnActionExpandListener {
  final GroupMembersActivity activity;

  GroupMembersActionExpandListener(GroupMembersActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onMenuItemActionExpand(MenuItem item) {
    // Returning true lets the action view expand.
    return true;
  }

  @Override
  public boolean onMenuItemActionCollapse(MenuItem item) {
    // The page is found by the pager's current index, so the cast throws if an adapter item is not
    // a GroupMembersBaseFragment.
    GroupMembersBaseFragment currentFragment =
        (GroupMembersBaseFragment) activity.pagerAdapter.getItem(activity.viewPager.getCurrentItem());
    // Other page types are left as they are on collapse.
    if (currentFragment instanceof GroupMembersFragment) {
      ((GroupMembersFragment) currentFragment).reload();
    }
    ScreenUtils.INSTANCE.toggleSoftKeyboard(activity);
    // Returning true lets the collapse go ahead.
    return true;
  }
}
