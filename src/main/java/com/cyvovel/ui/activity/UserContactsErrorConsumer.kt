package com.cyvovel.ui.activity

import unnamed.ValueConsumer

/**
 * The Throwable is dropped. Any failure shows the generic error and closes the screen.
 */
class UserContactsErrorConsumer(private val activity: UserContactsActivity) : ValueConsumer<Throwable> {
    override fun accept(t: Throwable) {
        activity.showGenericErrorMessage(true)
    }
}
