package com.cyvovel.ui.dialog

import unnamed.Logger
import unnamed.ValueConsumer

/**
 * Shared error sink for streams. It only logs the throwable.
 */
object ErrorConsumer : ValueConsumer<Throwable> {
    override fun accept(e: Throwable) {
        Logger.error(e)
    }
}
