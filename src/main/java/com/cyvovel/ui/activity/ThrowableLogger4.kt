/*
 * Error consumer that passes each throwable to Logger.error and does nothing more.
 */
package com.cyvovel.ui.activity

import unnamed.Logger
import io.reactivex.functions.Consumer

internal object ThrowableLogger4 : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Logger.error(error)
    }
}
