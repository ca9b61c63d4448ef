/*
 * Error handler that only passes each throwable to Logger.logError.
 */
package com.cyvovel.ui.fragment

import unnamed.Logger
import unnamed.ValueConsumer

internal object ErrorLoggingConsumer : ValueConsumer<Throwable> {

    override fun accept(e: Throwable) {
        Logger.logError(e)
    }

}
