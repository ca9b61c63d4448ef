/*
 * Passes login results to the sign-up activity: an error shows its message and success calls
 * onLoginSucceeded.
 */
package com.cyvovel.ui.activity;

import unnamed.AccountActions;

class SignUpCallbackListener implements AccountActions.LoginCallback {
    final SignUpActivity activity;

    SignUpCallbackListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginError(String message, Integer errorAction) {
        // errorAction is not used; only the message is shown.
        activity.showLoginError(message);
    }

    @Override
    public void onLoginSuccess() {
        activity.onLoginSucceeded();
    }
}
