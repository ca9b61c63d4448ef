/*
 * A function object that sends every throwable it receives to ErrorLogger.accept.
 */
package com.cyvovel.component.chat.chatFeed

import unnamed.ErrorLogger

/**
 * Passes a throwable to ErrorLogger.logError
 */
internal object ChatErrorHandlerE : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        ErrorLogger.accept(throwable)
    }
}
