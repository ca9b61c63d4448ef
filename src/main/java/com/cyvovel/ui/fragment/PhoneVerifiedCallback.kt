package com.cyvovel.ui.fragment

import unnamed.PhoneVerificationHelper

internal class PhoneVerifiedCallback(private val pending: ShowDialogRunnable) : PhoneVerificationHelper.CompletionListener {
    override fun onComplete() {
        // The pending title and message are passed on as the country code and number.
        PhoneNumberSettingsFragment.sendVerificationCode(pending.owner, pending.title, pending.message)
    }

}
