/*
 * Sends a click on the sign-up next button to the fragment's btnNext, which calls submit, with
 * ButterKnife's debouncing base dropping rapid repeat clicks.
 */
package com.cyvovel.ui.fragment.base;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NextButtonClickListener extends DebouncingOnClickListener {

    final BaseSignUpFieldFragment_ViewBinding binding;
    final BaseSignUpFieldFragment fragment;

    NextButtonClickListener(BaseSignUpFieldFragment_ViewBinding binding, BaseSignUpFieldFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.btnNext();
    }

}
