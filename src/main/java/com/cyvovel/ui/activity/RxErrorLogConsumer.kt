/*
 * Logs any throwable it receives as an error through Timber.
 */
package com.cyvovel.ui.activity

import io.reactivex.functions.Consumer
import timber.log.Timber

internal object RxErrorLogConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Timber.e(e)
    }
}
