package com.cyvovel.ui.activity;

import android.support.v4.app.E;
import android.support.v4.app.Fragment;
import android.support.v4.app.t;

import java.util.List;

/**
 * Pages are exactly the given list. A position indexes it directly, so every element must be a
 * Fragment.
 */
class GroupMembersPagerAdapter extends E {

    final List fragments;
    final GroupMembersActivity activity;

    GroupMembersPagerAdapter(GroupMembersActivity activity, t fm, List fragments) {
        super(fm);
        this.activity = activity;
        this.fragments = fragments;
    }


    @Override
    public Fragment c(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public int a() {
        return fragments.size();
    }

}
