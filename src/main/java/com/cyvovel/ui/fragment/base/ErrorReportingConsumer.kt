/*
 * Error sink that only logs the throwable; it keeps no state, so one shared instance is enough.
 */
package com.cyvovel.ui.fragment.base

import unnamed.Logger
import unnamed.ValueConsumer

internal class ErrorReportingConsumer : ValueConsumer<Throwable> {

    override fun accept(throwable: Throwable) {
        Logger.log(throwable)
    }

    companion object {
        val instance = ErrorReportingConsumer()
    }
}
