package com.cyvovel.ui.fragment

import io.reactivex.functions.Consumer

/**
 * The server confirmed the new number (and the account was refreshed with it), so the settings
 * screen closes, as it does when the number is left unchanged.
 */
internal class PhoneVerificationCallbackFactory(private val fragment: PhoneNumberSettingsFragment) : Consumer<ShowDialogRunnableSource> {

    override fun accept(verified: ShowDialogRunnableSource) {
        val activity = fragment.activity ?: return
        fragment.baseActivity.hideKeyboard2()
        activity.onBackPressed()
    }
}
