/*
 * Serves pager pages from the fragment list it was given: each position returns the list element
 * cast to Fragment, and the count is the list size.
 */
package com.cyvovel.ui.activity;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

class GroupMembersPagerAdapter extends FragmentPagerAdapter {

    /**
     * Kept as the caller's list reference, and every element must be a Fragment for the cast in
     * getItem to succeed.
     */
    final List fragments;
    final GroupMembersActivity activity;

    GroupMembersPagerAdapter(GroupMembersActivity activity, FragmentManager fm, List fragments) {
        super(fm);
        this.activity = activity;
        this.fragments = fragments;
    }


    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}
