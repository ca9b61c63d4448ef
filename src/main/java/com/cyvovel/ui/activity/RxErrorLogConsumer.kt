package com.cyvovel.ui.activity

import io.reactivex.functions.Consumer
import unnamed.Zpa

internal object RxErrorLogConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        // Each error goes to Zpa.b and is not rethrown or handled.
        Zpa.b(e)
    }
}
