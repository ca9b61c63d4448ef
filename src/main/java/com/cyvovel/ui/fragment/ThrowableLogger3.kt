/*
 * Singleton error callback, usable as a function, that logs each throwable through Timber.
 */
package com.cyvovel.ui.fragment

import timber.log.Timber

internal object ThrowableLogger3 : (Throwable) -> Unit {

    fun logError(e: Throwable) {
        Timber.e(e)
    }

    override fun invoke(throwable: Throwable) {
        return logError(throwable)
    }

}
