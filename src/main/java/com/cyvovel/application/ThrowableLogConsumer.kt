package com.cyvovel.application

import io.reactivex.functions.Consumer
import timber.log.Timber

internal object ThrowableLogConsumer : Consumer<Throwable> {
    /**
     * Error handler for the chain in start. Passes the throwable to Timber.b.
     */
    override fun accept(value: Throwable) {
        Timber.e(value);
    }
}
