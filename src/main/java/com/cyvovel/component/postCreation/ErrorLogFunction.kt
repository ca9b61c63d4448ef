package com.cyvovel.component.postCreation

import unnamed.Zpa

internal class ErrorLogFunction : Function1<Throwable, Unit> {

    fun logError(t: Throwable) {
        Zpa.b(t)
    }

    override fun invoke(t: Throwable) {
        logError(t)
    }

    companion object {

        /**
         * Shared stateless instance; invoke forwards the throwable to Zpa.b and returns Unit.
         */
        val instance = ErrorLogFunction()

    }

}
