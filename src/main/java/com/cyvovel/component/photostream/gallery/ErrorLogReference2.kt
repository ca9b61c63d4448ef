/*
 * Singleton handler that logs the given Throwable through Logger.d.
 */
package com.cyvovel.component.photostream.gallery

import unnamed.Logger

object ErrorLogReference2 : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        Logger.d(e)
    }
}
