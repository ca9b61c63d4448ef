/*
 * Hands every error it receives to Logger.logError, as an Rx error consumer.
 */
package com.cyvovel.ui.fragment.base

import io.reactivex.functions.Consumer
import unnamed.Logger

internal object ThrowableLogger2 : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Logger.logError(throwable)
    }
}
