package com.cyvovel.application

import unnamed.Zpa

/**
 * Function form of the error logger. Every throwable goes straight to Zpa.b.
 */
internal object ThrowableLogReference : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        logError(p1)
    }

    fun logError(e: Throwable) {
        Zpa.b(e);
    }
}
