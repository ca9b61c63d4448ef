/*
 * Click listener for the pick-image button that opens the fragment's image-source chooser; the
 * debouncing base class ignores rapid repeat clicks, so one tap opens one chooser.
 */
package com.cyvovel.component.group.groupEditing;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PickImageClickListener extends DebouncingOnClickListener {

    final GroupEditingFragment_ViewBinding binding;

    final GroupEditingFragment fragment;

    PickImageClickListener(GroupEditingFragment_ViewBinding binding, GroupEditingFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.pickImage();
    }
}
