package com.cyvovel.application

import timber.log.Timber

/**
 * Function form of the error logger. Every throwable goes straight to Timber.e.
 */
internal object ThrowableLogReference : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        logError(p1)
    }

    fun logError(e: Throwable) {
        Timber.e(e);
    }
}
