package com.cyvovel.ui.activity

import unnamed.Logger
import unnamed.Sfa

internal object ErrorLogConsumer7 : Sfa<Throwable>  {

    /**
     * Only logs the error, with no change to the screen.
     */
    override fun accept(value: Throwable) {
        Logger.error(value)
    }
}
