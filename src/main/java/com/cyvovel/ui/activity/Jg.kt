package com.cyvovel.ui.activity

import unnamed.Logger
import unnamed.Sfa

internal object ErrorLogConsumerAlt : Sfa<Throwable>  {

    /**
     * Logs the error and does nothing else.
     */
    override fun accept(value: Throwable) {
        Logger.error(value)
    }
}
