/*
 * Sends a click on the reset control to the fragment's resetPassword, with the ButterKnife
 * debouncing base dropping rapid repeat clicks.
 */
package com.cyvovel.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ResetPasswordClickListener extends DebouncingOnClickListener {

    final ResetPasswordFormFragment_ViewBinding binding;
    final ResetPasswordFormFragment fragment;

    ResetPasswordClickListener(ResetPasswordFormFragment_ViewBinding binding, ResetPasswordFormFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // The view argument is not used.
        fragment.resetPassword();
    }
}
