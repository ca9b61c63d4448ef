package com.cyvovel.ui.fragment.base

import unnamed.Logger
import io.reactivex.functions.Consumer

/**
 * Consumer which simply logs error message to the Logger
 */
internal object ThrowableLogConsumer : Consumer<Throwable> {

    /**
     * Only logs. Unlike ErrorReportConsumer, nothing is reported.
     */
    override fun accept(throwable: Throwable) {
        Logger.log(throwable)
    }
}
