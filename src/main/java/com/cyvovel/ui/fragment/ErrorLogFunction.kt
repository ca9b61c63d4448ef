/*
 * Function form of the error logger: invoke passes the Throwable to logError, which only logs it;
 * one shared instance is exposed.
 */
package com.cyvovel.ui.fragment

import unnamed.Logger

class ErrorLogFunction : Function1<Throwable, Unit> {

    companion object {
        @JvmField
        val instance = ErrorLogFunction()
    }

    override fun invoke(e: Throwable) {
        logError(e)
    }

    fun logError(e: Throwable) {
        Logger.log(e)
    }
}
