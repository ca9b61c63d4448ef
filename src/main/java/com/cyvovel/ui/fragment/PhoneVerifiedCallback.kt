/*
 * When verification completes, hands the pending action's owner fragment, country code and number
 * to onPhoneVerified, which starts closeAfterVerification.
 */
package com.cyvovel.ui.fragment

import unnamed.PhoneVerificationHelper

internal class PhoneVerifiedCallback(private val pending: SendVerificationSmsAction) : PhoneVerificationHelper.CompletionListener {
    override fun onComplete() {
        PhoneNumberSettingsFragment.onPhoneVerified(pending.owner, pending.countryCode, pending.number)
    }

}
