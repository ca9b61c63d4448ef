/*
 * Singleton function that sends any Throwable it receives to Logger.d.
 */
package com.cyvovel.component.photostream.gallery

import unnamed.Logger

object ThrowableLogReference : (Throwable) -> Unit {

    override fun invoke(th: Throwable) {
        Logger.d(th)
    }
}
