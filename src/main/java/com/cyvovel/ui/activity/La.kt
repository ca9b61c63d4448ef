package com.cyvovel.ui.activity

import unnamed.Logger
import unnamed.Sfa

internal object ErrorLogConsumerThird : Sfa<Throwable> {

    override fun accept(value: Throwable) {
        // The error is only logged, and the stream takes no other action.
        Logger.error(value)
    }
}
