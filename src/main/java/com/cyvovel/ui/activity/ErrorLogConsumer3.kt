package com.cyvovel.ui.activity

import unnamed.Consumer
import unnamed.Zpa

internal object ErrorLogConsumer3 : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        // Hands each throwable to Zpa.b and does nothing else with it.
        Zpa.b(e)
    }
}
