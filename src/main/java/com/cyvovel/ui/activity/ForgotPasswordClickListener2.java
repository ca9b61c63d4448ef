package com.cyvovel.ui.activity;

import android.view.View;

import unnamed.Ec;

class ForgotPasswordClickListener2 extends Ec {

    final LoginActivity_ViewBinding binding;
    final LoginActivity activity;

    ForgotPasswordClickListener2(LoginActivity_ViewBinding binding, LoginActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void a(View clicked) {
        activity.forgotPassword();
    }
}
