/*
 * Rx Consumer that logs each Throwable through Logger.logError; the companion holds one shared
 * instance for reuse.
 */
package com.cyvovel.component.chat.chatFeed

import unnamed.Logger
import io.reactivex.functions.Consumer

class ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(value: Throwable) {
        Logger.logError(value)
    }

    companion object {
        val instance = ErrorLogConsumer()
    }
}
