package com.cyvovel.application

import unnamed.Sfa
import unnamed.Zpa

internal object ThrowableReportConsumer : Sfa<Throwable> {
    /**
     * Error handler for the chain in resume. Passes the throwable to Zpa.b.
     */
    override fun accept(value: Throwable) {
        Zpa.b(value);
    }
}
