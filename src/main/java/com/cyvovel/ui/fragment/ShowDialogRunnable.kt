package com.cyvovel.ui.fragment

import unnamed.Nfa
import unnamed.PhoneVerificationHelper

/**
 * Sends the verification SMS from the owner's host activity, and PhoneVerifiedCallback receives
 * the outcome.
 */
internal class ShowDialogRunnable(internal val owner: PhoneNumberSettingsFragment, internal val title: String, internal val message: String) : Nfa {

    override fun run() {
        PhoneVerificationHelper.sendVerificationSms(owner.hostActivity, title, message, PhoneVerifiedCallback(this))
    }
}
