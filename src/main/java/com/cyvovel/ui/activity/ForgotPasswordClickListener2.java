/*
 * Debounced click handler, built with a LoginActivity view binding and its activity, that forwards
 * each accepted click to the activity's forgotPassword method.
 */
package com.cyvovel.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ForgotPasswordClickListener2 extends DebouncingOnClickListener {

    final LoginActivity_ViewBinding binding;
    final LoginActivity activity;

    ForgotPasswordClickListener2(LoginActivity_ViewBinding binding, LoginActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View clicked) {
        activity.forgotPassword();
    }
}
