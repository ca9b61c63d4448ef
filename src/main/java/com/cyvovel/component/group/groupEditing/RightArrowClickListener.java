/*
 * Click listener for the right arrow that moves the avatar pager forward one page. The debouncing
 * base class ignores rapid repeat clicks, so each tap moves one page.
 */
package com.cyvovel.component.group.groupEditing;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RightArrowClickListener extends DebouncingOnClickListener {

    final GroupEditingFragment_ViewBinding binding;

    final GroupEditingFragment fragment;

    RightArrowClickListener(GroupEditingFragment_ViewBinding binding, GroupEditingFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onRightArrowClick();
    }
}
