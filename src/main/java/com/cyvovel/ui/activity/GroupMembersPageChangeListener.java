/*
 * Keeps the group members screen's search action in step with the selected pager page. It reads
 * and changes the activity's search menu item, search view and search listener directly. It only
 * reacts once the search menu item exists.
 */
package com.cyvovel.ui.activity;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.cyvovel.ui.fragment.GroupMembersFragment;
import com.cyvovel.ui.fragment.base.GroupMembersBaseFragment;

import unnamed.ScreenUtils;

class GroupMembersPageChangeListener implements ViewPager.OnPageChangeListener {

    final GroupMembersActivity activity;

    GroupMembersPageChangeListener(GroupMembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        if (activity.searchMenuItem != null) {
            // The fragment is taken from the pager's current item, and every pager entry must be
            // castable to GroupMembersBaseFragment.
            GroupMembersBaseFragment fragment = (GroupMembersBaseFragment) activity.pagerAdapter.getItem(activity.viewPager.getCurrentItem());
            if (fragment instanceof GroupMembersFragment) {
                activity.searchMenuItem.setVisible(true);
                String query = ((GroupMembersFragment) fragment).getQuery();
                if (!TextUtils.isEmpty(query)) {
                    activity.searchMenuItem.expandActionView();
                    // The listener is detached while the saved query is put back and submitted, so
                    // restoring the query does not run searchListener. It is reattached right
                    // after.
                    activity.searchView.setOnQueryTextListener(null);
                    activity.searchView.setQuery(query, true);
                    activity.searchView.setOnQueryTextListener(activity.searchListener);
                }
            } else {
                // Moving to another page collapses an open search and toggles the keyboard before
                // the action is hidden.
                if (activity.searchMenuItem.isActionViewExpanded()) {
                    ScreenUtils.INSTANCE.toggleSoftKeyboard(activity);
                    activity.searchMenuItem.collapseActionView();
                }
                activity.searchMenuItem.setVisible(false);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
