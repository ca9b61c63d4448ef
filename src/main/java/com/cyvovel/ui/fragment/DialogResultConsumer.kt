/*
 * Handles the boolean result of a phone number update, only while the fragment is still visible:
 * it hides the progress indicator, then goes back on true or shows a generic error on false.
 */
package com.cyvovel.ui.fragment

import com.cyvovel.ui.base.BaseActivity
import io.reactivex.functions.Consumer

internal class DialogResultConsumer(private val owner: PhoneNumberSettingsFragment) : Consumer<Boolean> {

    override fun accept(b: Boolean) {
        if (owner.isVisible) {
            (owner.activity as BaseActivity).hideProgressSafely()
            if (b) {
                (owner.activity as BaseActivity).onBackPressed()
            } else {
                (owner.activity as BaseActivity).showGenericError()
            }
        }
    }
}
