/*
 * Usable as a (Throwable) -> Unit; invoking it or calling report hands the error to Logger.d.
 */
package com.cyvovel.component.photostream.gallery

import unnamed.Logger

internal object ErrorReporter : (Throwable) -> Unit {
    fun report(e: Throwable) {
        Logger.d(e)
    }

    override fun invoke(error: Throwable) {
        report(error)
    }

}
