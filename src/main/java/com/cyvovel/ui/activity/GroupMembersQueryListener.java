/*
 * Turns edits in the group members search box into activity callbacks. A non-blank query starts a
 * search when a current page exists, and a blank one clears the search. Submitting returns false,
 * so SearchView's default handling applies.
 */
package com.cyvovel.ui.activity;

import android.support.v7.widget.SearchView;
import android.text.TextUtils;

import com.cyvovel.ui.fragment.base.GroupMembersBaseFragment;

class GroupMembersQueryListener implements SearchView.OnQueryTextListener {
  final GroupMembersActivity activity;

  GroupMembersQueryListener(GroupMembersActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onQueryTextChange(String query) {
    // Before the pager adapter exists the current page can't be looked up, so the change is
    // ignored.
    if (activity.pagerAdapter != null) {
      GroupMembersBaseFragment currentFragment =
          (GroupMembersBaseFragment) activity.pagerAdapter.getItem(activity.viewPager.getCurrentItem());
      if (query != null) {
        // Trimming makes a query of only spaces count as empty, so "  " clears the search rather
        // than starting one.
        query = query.trim();
      }
      // With a non-empty query but no current page, neither branch runs.
      if (currentFragment != null && !TextUtils.isEmpty(query)) {
        activity.onSearchStarted();
      } else if (TextUtils.isEmpty(query)) {
        activity.onSearchCleared();
      }
    }
    return true;
  }

  @Override
  public boolean onQueryTextSubmit(String query) {
    return false;
  }
}
