/*
 * Error handler that passes each throwable to Logger.logError and does nothing else.
 */
package com.cyvovel.ui.fragment

import unnamed.Logger
import unnamed.ValueConsumer

internal object ThrowableLoggingConsumer : ValueConsumer<Throwable> {

    override fun accept(e: Throwable) {
        Logger.logError(e)
    }

}
