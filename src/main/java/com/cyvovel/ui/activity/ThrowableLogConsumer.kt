package com.cyvovel.ui.activity

import unnamed.Sfa
import unnamed.Zpa

internal object ThrowableLogConsumer : Sfa<Throwable> {
    override fun accept(e: Throwable) {
        // Passes every throwable to Zpa.b without rethrowing or handling it.
        Zpa.b(e)
    }
}
