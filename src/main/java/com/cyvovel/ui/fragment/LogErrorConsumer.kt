/*
 * Singleton error handler that passes every Throwable to Logger.logError and does nothing else.
 */
package com.cyvovel.ui.fragment

import unnamed.Logger
import unnamed.ValueConsumer

internal object LogErrorConsumer : ValueConsumer<Throwable> {

    override fun accept(error: Throwable) {
        Logger.logError(error)
    }
}
