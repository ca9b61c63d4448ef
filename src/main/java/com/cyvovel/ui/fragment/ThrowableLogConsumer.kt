package com.cyvovel.ui.fragment

import unnamed.Logger
import unnamed.ValueConsumer

/**
 * Error handler for subscriptions that passes each Throwable to Logger.logError.
 */
object ThrowableLogConsumer : ValueConsumer<Throwable> {

    override fun accept(error: Throwable) {
        Logger.logError(error)
    }
}
