/*
 * Error consumer that passes each throwable to Logger.logError, with one shared instance in the
 * companion.
 */
package com.cyvovel.ui.activity

import unnamed.Logger
import io.reactivex.functions.Consumer

internal class ThrowableLoggerAlt : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Logger.logError(throwable)
    }

    companion object {

        val instance = ThrowableLoggerAlt()
    }
}
