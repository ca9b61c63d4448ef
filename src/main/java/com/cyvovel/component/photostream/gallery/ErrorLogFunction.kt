/*
 * Function object that passes each received Throwable to Logger.d.
 */
package com.cyvovel.component.photostream.gallery

import unnamed.Logger

object ErrorLogFunction : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        Logger.d(throwable)
    }
}
