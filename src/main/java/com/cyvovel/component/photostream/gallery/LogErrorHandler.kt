package com.cyvovel.component.photostream.gallery

import unnamed.Zpa

/**
 * Sends every error to Zpa.a; invoke and logError do the same thing.
 */
internal object LogErrorHandler : (Throwable) -> Unit {
    fun logError(e: Throwable) {
        Zpa.a(e)
    }

    override fun invoke(e: Throwable) {
        logError(e)
    }
}
