package com.cyvovel.ui.activity

import unnamed.Sfa
import unnamed.Zpa

internal object ErrorLogConsumer3 : Sfa<Throwable> {
    override fun accept(e: Throwable) {
        // Hands each throwable to Zpa.b and does nothing else with it.
        Zpa.b(e)
    }
}
