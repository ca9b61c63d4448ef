package com.cyvovel.ui.activity

import unnamed.ValueConsumer

/**
 * The Throwable is dropped. Any failure only switches the screen to its error state.
 */
class UserContactsErrorConsumer<T>(private val activity: UserContactsActivity) : ValueConsumer<Throwable> {
    override fun accept(t: Throwable) {
        activity.showErrorState(true)
    }
}
