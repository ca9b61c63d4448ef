package com.cyvovel.ui.fragment

import io.reactivex.functions.Consumer

/**
 * The server confirmed the new number (and the account was refreshed with it), so the settings
 * screen closes, as it does when the number is left unchanged.
 */
internal class PhoneVerifiedConsumer(private val fragment: PhoneNumberSettingsFragment) : Consumer<VerifiedPhone> {

    override fun accept(verified: VerifiedPhone) {
        val activity = fragment.activity ?: return
        fragment.baseActivity.hideKeyboard2()
        activity.onBackPressed()
    }
}
