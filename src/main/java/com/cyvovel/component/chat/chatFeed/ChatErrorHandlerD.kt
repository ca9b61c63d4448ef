package com.cyvovel.component.chat.chatFeed

import unnamed.ErrorLogger

/**
 * Passes a throwable to ErrorLogger.log
 */
internal object ChatErrorHandlerD : (Throwable) -> Unit {
    /**
     * Uses log, the same as ChatErrorHandlerAlt; ChatErrorHandlerE uses logError.
     */
    override fun invoke(throwable: Throwable) {
        ErrorLogger.accept(throwable)
    }
}
