package com.cyvovel.component.group.groupEditing;

import android.view.View;

import unnamed.Ec;

/**
 * Forwards clicks on fabPickImage to pickImage. Attached by GroupEditingFragment_ViewBinding.
 */
class PickImageClickListener extends Ec {

    final GroupEditingFragment_ViewBinding binding;

    final GroupEditingFragment fragment;

    PickImageClickListener(GroupEditingFragment_ViewBinding binding, GroupEditingFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void a(View view) {
        fragment.pickImage();
    }
}
