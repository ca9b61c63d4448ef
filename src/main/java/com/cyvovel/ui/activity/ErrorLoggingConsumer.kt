/*
 * A stateless singleton that passes each received Throwable to Logger.logError.
 */
package com.cyvovel.ui.activity

import unnamed.Logger
import unnamed.ValueConsumer

internal object ErrorLoggingConsumer : ValueConsumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Logger.logError(throwable)
    }
}
