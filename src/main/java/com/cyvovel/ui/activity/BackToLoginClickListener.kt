package com.cyvovel.ui.activity

import android.view.View

/**
 * The sent-state button of ResetPasswordByEmailActivity: back to the email login.
 */
internal class BackToLoginClickListener(private val activity: ResetPasswordByEmailActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        ResetPasswordByEmailActivity.openLogin(activity)
    }
}
