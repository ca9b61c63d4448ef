package com.cyvovel.ui.fragment

import io.reactivex.functions.Action
import unnamed.PhoneVerificationHelper

/**
 * Sends the verification SMS from the owner's host activity, and PhoneVerifiedCallback receives
 * the outcome.
 */
internal class ShowDialogRunnable(internal val owner: PhoneNumberSettingsFragment, internal val title: String, internal val message: String) : Action {

    override fun run() {
        PhoneVerificationHelper.sendVerificationSms(owner.hostActivity, title, message, PhoneVerifiedCallback(this))
    }
}
