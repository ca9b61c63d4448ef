package com.cyvovel.ui.activity

import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * Logs a failed event-moderation update of EventPermissionsActivity.
 */
internal object ErrorLoggerConsumerFour : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Timber.e(e)
    }
}
