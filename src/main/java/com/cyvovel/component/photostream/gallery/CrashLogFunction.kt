/*
 * Function object that forwards each received Throwable to Logger.d.
 */
package com.cyvovel.component.photostream.gallery

import unnamed.Logger

object CrashLogFunction : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        Logger.d(t)
    }
}
