package com.cyvovel.ui.activity

import unnamed.Logger
import unnamed.Sfa

/**
 * Error consumer that only logs, without showing anything to the user.
 */
internal object ThrowableLogger4 : Sfa<Throwable> {
    override fun accept(error: Throwable) {
        Logger.error(error)
    }
}
