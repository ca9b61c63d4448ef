package com.cyvovel.ui.activity

import unnamed.Sfa
import unnamed.Zpa

internal object ErrorReportConsumer : Sfa<Throwable> {
    override fun accept(e: Throwable) {
        // Passes each throwable to Zpa.b and swallows it there.
        Zpa.b(e)
    }
}
