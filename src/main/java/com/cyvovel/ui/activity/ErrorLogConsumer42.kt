/*
 * Reactive-stream error handler that passes each throwable to the logger.
 */
package com.cyvovel.ui.activity

import io.reactivex.functions.Consumer
import unnamed.Logger

object ErrorLogConsumer42 : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Logger.logError(t)
    }
}
