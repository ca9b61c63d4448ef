/*
 * Usable as a (Throwable) -> Unit; invoking it or calling logError hands the error to Logger.d.
 */
package com.cyvovel.component.photostream.gallery

import unnamed.Logger

internal object ErrorLogger : (Throwable) -> Unit {
    fun logError(e: Throwable) {
        Logger.d(e)
    }

    override fun invoke(error: Throwable) {
        logError(error)
    }

}
