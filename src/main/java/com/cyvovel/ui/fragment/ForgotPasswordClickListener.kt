package com.cyvovel.ui.fragment

import android.view.View

/** Starts the password reset request when clicked. */
internal class ForgotPasswordClickListener(private val fragment: ChangePasswordFragment) : View.OnClickListener {
    /**
     * Which view was clicked is ignored; any click starts the request.
     */
    override fun onClick(view: View) {
        fragment.requestPasswordReset()
    }
}
