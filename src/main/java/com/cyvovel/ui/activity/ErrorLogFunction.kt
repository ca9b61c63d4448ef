/*
 * Kotlin function adapter that hands each throwable to Logger.log through logError.
 */
package com.cyvovel.ui.activity

import unnamed.Logger

internal object ErrorLogFunction : Function1<Throwable, Unit> {
    fun logError(throwable: Throwable) {
        Logger.log(throwable)
    }

    override fun invoke(p1: Throwable) {
        logError(p1)
    }
}
