package com.cyvovel.ui.activity

import unnamed.AccountActions
import io.reactivex.functions.Action

/**
 * Logs in with the SMS reset code; the result is handled by [ResetPasswordNavigator].
 */
internal class ResetPasswordRequest internal constructor(val activity: ResetPasswordBySMSActivity, val code: String, private val phonePrefix: String, private val phoneNumber: String, private val newPassword: String) : Action {

    override fun run() {
        val accountActions = AccountActions(activity)
        accountActions.setLoginListener(ResetPasswordNavigator(this))
        // Logs in with the SMS code and the new password; the listener set above handles success
        // and failure.
        accountActions.login(null, phonePrefix, phoneNumber, code, null, newPassword, true, true)
    }
}
