package com.cyvovel.application

import unnamed.Zpa

/**
 * Passes every throwable straight to Zpa.b, the same as ThrowableLogReference.
 */
internal object ThrowableLogFunction : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        logError(p1)
    }

    fun logError(e: Throwable) {
        Zpa.b(e)
    }
}
