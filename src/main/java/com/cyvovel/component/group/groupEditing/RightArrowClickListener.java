package com.cyvovel.component.group.groupEditing;

import android.view.View;

import unnamed.Ec;

/**
 * Forwards clicks on ivArrowRight to onRightArrowClick, which scrolls the avatar pager forward one
 * page.
 */
class RightArrowClickListener extends Ec {

    final GroupEditingFragment_ViewBinding binding;

    final GroupEditingFragment fragment;

    RightArrowClickListener(GroupEditingFragment_ViewBinding binding, GroupEditingFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void a(View view) {
        fragment.onRightArrowClick();
    }
}
