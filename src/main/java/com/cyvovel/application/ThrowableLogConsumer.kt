package com.cyvovel.application

import unnamed.Sfa
import unnamed.Zpa

internal object ThrowableLogConsumer : Sfa<Throwable> {
    /**
     * Error handler for the chain in start. Passes the throwable to Zpa.b.
     */
    override fun accept(value: Throwable) {
        Zpa.b(value);
    }
}
