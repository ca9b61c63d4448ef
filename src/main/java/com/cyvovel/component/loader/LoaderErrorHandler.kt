/*
 * Logs errors raised while LoaderActivity initializes emoji.
 */
package com.cyvovel.component.loader

import unnamed.Logger

object LoaderErrorHandler : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        Logger.error(error, "Error during initializing Emojis")
    }
}
