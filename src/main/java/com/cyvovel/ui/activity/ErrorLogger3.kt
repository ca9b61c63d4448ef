package com.cyvovel.ui.activity

import unnamed.Logger
import unnamed.Sfa

/**
 * Error consumer for reactive chains. It logs the throwable and rethrows nothing.
 */
internal object ErrorLogger3 : Sfa<Throwable> {

    override fun accept(t: Throwable) {
        Logger.b(t)
    }
}
