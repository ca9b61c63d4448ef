/*
 * Turns a click on the resend control into a call to the fragment's resendEmail, with
 * ButterKnife's debouncing base dropping rapid repeat clicks.
 */
package com.cyvovel.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ResendEmailClickListener extends DebouncingOnClickListener {

    final SignUpConfirmationSentFragment_ViewBinding binding;
    final SignUpConfirmationSentFragment fragment;

    ResendEmailClickListener(SignUpConfirmationSentFragment_ViewBinding binding, SignUpConfirmationSentFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is ignored.
        fragment.resendEmail();
    }

}
