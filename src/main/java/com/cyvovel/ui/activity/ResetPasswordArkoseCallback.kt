/*
 * Drives the Arkose check during SMS password reset: progress shows while it loads and hides once
 * it shows. The token it returns submits the code.
 */
package com.cyvovel.ui.activity

import com.cyvovel.arkose.ArkoseListener

class ResetPasswordArkoseCallback(private val activity: ResetPasswordBySMSActivity, private val phone: String) : ArkoseListener {
    override fun onToken(token: String) {
        // Throws if the country code or phone number is null.
        ResetPasswordBySMSActivity.submitCode(activity, phone, activity.getCountryCode()!!, activity.getPhoneNumber()!!, token)
    }

    override fun onLoaded() {
        activity.showProgressSafely()
    }

    override fun onShow() {
        activity.hideProgressSafely()
    }
}
