package com.cyvovel.ui.activity

import unnamed.Sfa
import unnamed.Zpa

internal object ExceptionLogConsumer : Sfa<Throwable> {
    override fun accept(e: Throwable) {
        // Forwards each throwable to Zpa.b and does nothing else with it.
        Zpa.b(e)
    }
}
