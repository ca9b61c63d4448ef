/*
 * Fills the received SMS code into the confirmation fragment, but only outside the live
 * environment, and the !! throws if that fragment is missing.
 */
package com.cyvovel.ui.activity

import com.cyvovel.application.HostConfig

internal class ResetPasswordCodeRunnable(private val activity: ResetPasswordBySMSActivity, private val code: String?) : Runnable {

    override fun run() {
        // Set verification code if != null
        if (code != null && !HostConfig.isLiveEnvironment()) {
            val codeConfirmationFragment = ResetPasswordBySMSActivity.getCodeConfirmationFragment(activity)!!
            codeConfirmationFragment.setConfirmationCode(code)
        }
    }
}
