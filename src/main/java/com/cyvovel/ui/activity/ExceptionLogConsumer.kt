package com.cyvovel.ui.activity

import unnamed.Consumer
import unnamed.Zpa

internal object ExceptionLogConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        // Forwards each throwable to Zpa.b and does nothing else with it.
        Zpa.b(e)
    }
}
