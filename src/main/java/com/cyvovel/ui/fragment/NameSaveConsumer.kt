/*
 * Receives the name-change result. It hides progress, then closes the screen on success or shows a
 * generic error otherwise.
 */
package com.cyvovel.ui.fragment

import unnamed.ValueConsumer

internal class NameSaveConsumer(private val fragment: AccountNameFragment) : ValueConsumer<Boolean> {

    override fun accept(b: Boolean) {
        fragment.activity.hideProgressSafely()
        if (b) {
            fragment.activity.onBackPressed()
        } else {
            fragment.activity.showGenericError()
        }
    }

}
