package com.cyvovel.component.postCreation

import timber.log.Timber

internal class ErrorLogFunction : Function1<Throwable, Unit> {

    fun logError(t: Throwable) {
        Timber.e(t)
    }

    override fun invoke(t: Throwable) {
        logError(t)
    }

    companion object {

        /**
         * Shared stateless instance; invoke forwards the throwable to Timber.e and returns Unit.
         */
        val instance = ErrorLogFunction()

    }

}
