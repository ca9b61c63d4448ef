/*
 * Click listener for the left arrow that moves the avatar pager back one page. The debouncing base
 * class ignores rapid repeat clicks, so each tap moves one page.
 */
package com.cyvovel.component.group.groupEditing;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LeftArrowClickListener extends DebouncingOnClickListener {

    final GroupEditingFragment_ViewBinding binding;

    final GroupEditingFragment fragment;

    LeftArrowClickListener(GroupEditingFragment_ViewBinding binding, GroupEditingFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onLeftArrowClick();
    }
}
