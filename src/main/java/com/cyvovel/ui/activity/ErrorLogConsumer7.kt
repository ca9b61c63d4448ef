/*
 * Rx error handler that only passes the throwable to Logger.error.
 */
package com.cyvovel.ui.activity

import unnamed.Logger
import io.reactivex.functions.Consumer

internal object ErrorLogConsumer7 : Consumer<Throwable>  {

    override fun accept(value: Throwable) {
        Logger.error(value)
    }
}
