/*
 * Forwards a click on the agree-terms next control to the fragment's onNextClick, with the
 * ButterKnife base class dropping rapid repeat clicks.
 */
package com.cyvovel.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AgreeTermsNextClickListener extends DebouncingOnClickListener {

    final SignUpAgreeTermsFragment_ViewBinding binding;
    final SignUpAgreeTermsFragment fragment;

    AgreeTermsNextClickListener(SignUpAgreeTermsFragment_ViewBinding binding, SignUpAgreeTermsFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // Only the fragment is called and the view argument is ignored.
        fragment.onNextClick();
    }
}
