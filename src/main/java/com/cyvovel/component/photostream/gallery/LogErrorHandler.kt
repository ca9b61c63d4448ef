package com.cyvovel.component.photostream.gallery

import timber.log.Timber

/**
 * Sends every error to Timber.a; invoke and logError do the same thing.
 */
internal object LogErrorHandler : (Throwable) -> Unit {
    fun logError(e: Throwable) {
        Timber.w(e)
    }

    override fun invoke(e: Throwable) {
        logError(e)
    }
}
