package com.cyvovel.ui.activity

import io.reactivex.functions.Consumer
import unnamed.Zpa

internal object ErrorReportConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        // Passes each throwable to Zpa.b and swallows it there.
        Zpa.b(e)
    }
}
