package com.cyvovel.ui.activity

import unnamed.Sfa
import unnamed.Zpa

internal object RxErrorLogConsumer : Sfa<Throwable> {
    override fun accept(e: Throwable) {
        // Each error goes to Zpa.b and is not rethrown or handled.
        Zpa.b(e)
    }
}
