package com.cyvovel.ui.activity

import io.reactivex.functions.Consumer
import unnamed.Zpa

internal object ErrorLogConsumer3 : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        // Hands each throwable to Zpa.b and does nothing else with it.
        Zpa.b(e)
    }
}
