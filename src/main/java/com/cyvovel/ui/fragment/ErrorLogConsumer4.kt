/*
 * Throwable consumer that passes every error to Logger.logError; a shared companion instance is
 * exposed for reuse.
 */
package com.cyvovel.ui.fragment

import unnamed.Logger
import unnamed.ValueConsumer

internal class ErrorLogConsumer4 : ValueConsumer<Throwable> {

    override fun accept(throwable: Throwable) {
        Logger.logError(throwable)
    }

    companion object {

        val instance = ErrorLogConsumer4()
    }
}
