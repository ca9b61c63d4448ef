package com.cyvovel.application

import timber.log.Timber

/**
 * Passes every throwable straight to Timber.e, the same as ThrowableLogReference.
 */
internal object ThrowableLogFunction : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        logError(p1)
    }

    fun logError(e: Throwable) {
        Timber.e(e)
    }
}
