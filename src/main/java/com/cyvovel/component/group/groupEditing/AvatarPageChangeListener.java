/*
 * Sets the fragment's avatarChanged flag each time the avatar pager reports a newly selected page,
 * so the next request built from the form reports the change.
 */
package com.cyvovel.component.group.groupEditing;

import android.support.v4.view.ViewPager;

class AvatarPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final GroupEditingFragment fragment;

    AvatarPageChangeListener(GroupEditingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int i) {
        fragment.avatarChanged = true;
    }
}
