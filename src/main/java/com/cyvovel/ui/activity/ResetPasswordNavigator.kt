/*
 * Handles the result of logging in with the SMS reset code. An error hides the progress and shows
 * the message in a snackbar. Success reuses the activity's last intent, points it at
 * NewPasswordActivity with the reset flag and code, starts it, and closes the SMS screen.
 */
package com.cyvovel.ui.activity

import android.content.Intent
import unnamed.AccountActions

/**
 * Listener for the login made with the SMS reset code; on success it opens [NewPasswordActivity].
 */
class ResetPasswordNavigator internal constructor(private val params: ResetPasswordRequest) : AccountActions.LoginResultListener {
    /**
     * A reset-required or blocked outcome leaves the screen untouched, including any progress
     * shown.
     */
    override fun onResetRequired() {}

    override fun onBlocked() {}

    override fun onLoginError(errorMessage: String, statusCode: Int?) {
        params.activity.hideProgressSafely()
        params.activity.showSnackbar(errorMessage)
    }

    override fun onLoginSuccess() {
        params.activity.hideProgressSafely()
        val setPasswordIntent: Intent = ResetPasswordBySMSActivity.getLastIntent(params.activity)!!
        // setClass changes the retrieved intent in place instead of building a new one.
        setPasswordIntent.setClass(params.activity, NewPasswordActivity::class.java)
        ResetPasswordBySMSActivity.getLastIntent(params.activity)!!.putExtra("forgotPassword", true)
        ResetPasswordBySMSActivity.getLastIntent(params.activity)!!.putExtra("forgotPasswordCode", params.code)
        params.activity.startActivity(ResetPasswordBySMSActivity.getLastIntent(params.activity))
        // Finishing the SMS screen takes it off the back stack, so Back from the new-password
        // screen does not lead back to it.
        params.activity.finish()
    }
}
