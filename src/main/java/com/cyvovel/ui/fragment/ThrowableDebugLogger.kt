/*
 * Function object that passes any throwable it receives to Logger.d.
 */
package com.cyvovel.ui.fragment

import unnamed.Logger

object ThrowableDebugLogger : (Throwable) -> Unit {
    fun reportError(e: Throwable) {
        Logger.d(e)
    }

    override fun invoke(throwable: Throwable) = reportError(throwable)
}
