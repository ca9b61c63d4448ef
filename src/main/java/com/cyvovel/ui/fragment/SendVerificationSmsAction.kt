/*
 * When run as an Rx Action, sends a verification SMS for the stored country code and number
 * through the owner's host activity, handing itself to PhoneVerifiedCallback.
 */
package com.cyvovel.ui.fragment

import io.reactivex.functions.Action
import unnamed.PhoneVerificationHelper

internal class SendVerificationSmsAction(internal val owner: PhoneNumberSettingsFragment, internal val countryCode: String, internal val number: String) : Action {

    override fun run() {
        PhoneVerificationHelper.sendVerificationSms(owner.hostActivity, countryCode, number, PhoneVerifiedCallback(this))
    }
}
