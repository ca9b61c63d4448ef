package com.cyvovel.ui.fragment

import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * Shared error consumer that only passes each throwable to Zpa.b.
 */
internal object LogErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Timber.e(e)
    }
}
