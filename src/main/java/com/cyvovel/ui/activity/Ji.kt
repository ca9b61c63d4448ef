package com.cyvovel.ui.activity

import unnamed.Logger
import unnamed.Sfa

internal object ErrorLogConsumerSecond : Sfa<Throwable>  {

    override fun accept(value: Throwable) {
        // The error is logged and otherwise dropped.
        Logger.error(value)
    }
}
