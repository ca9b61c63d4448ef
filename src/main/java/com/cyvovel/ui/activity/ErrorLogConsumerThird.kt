/*
 * Rx error handler that does nothing but log the throwable via Logger.error.
 */
package com.cyvovel.ui.activity

import unnamed.Logger
import io.reactivex.functions.Consumer

internal object ErrorLogConsumerThird : Consumer<Throwable> {

    override fun accept(value: Throwable) {
        Logger.error(value)
    }
}
