/*
 * Rx error handler whose sole action is logging the throwable through Logger.error.
 */
package com.cyvovel.ui.activity

import unnamed.Logger
import io.reactivex.functions.Consumer

internal object ErrorLogConsumerAlt : Consumer<Throwable>  {

    override fun accept(value: Throwable) {
        Logger.error(value)
    }
}
