/*
 * Rx error handler that logs each throwable it receives with Logger.error.
 */
package com.cyvovel.ui.activity

import unnamed.Logger
import io.reactivex.functions.Consumer

internal object ErrorLogConsumerSecond : Consumer<Throwable>  {

    override fun accept(value: Throwable) {
        Logger.error(value)
    }
}
