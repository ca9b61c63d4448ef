package com.cyvovel.component.chat.chatFeed

import unnamed.ErrorLogger

/**
 * Passes a throwable to ErrorLogger.log
 */
internal object ChatErrorHandlerAlt : (Throwable) -> Unit {
    /**
     * Same as ChatErrorHandlerD: calls log, not logError.
     */
    override fun invoke(throwable: Throwable) {
        ErrorLogger.accept(throwable)
    }
}
