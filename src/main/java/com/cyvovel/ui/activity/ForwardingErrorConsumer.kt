package com.cyvovel.ui.activity

import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * Logs a failed load of the selected forwarding targets (ForwardingActivity).
 */
internal object ForwardingErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Timber.e(e)
    }
}
