/*
 * RxJava error handler that logs each error and does nothing else.
 */
package com.cyvovel.ui.dialog

import unnamed.Logger
import io.reactivex.functions.Consumer

object ErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Logger.error(e)
    }
}
