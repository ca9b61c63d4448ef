package com.cyvovel.ui.activity

import io.reactivex.functions.Consumer
import timber.log.Timber

// Names TeamEditingActivity gives its save request and its error handler.

internal typealias TeamEditingSaveCallable = TeamSettingsUpdateCallable

/** A failed team save is logged. */
internal class ErrorLogConsumerSecond : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Timber.e(throwable)
    }

    companion object {
        @JvmField
        val instance = ErrorLogConsumerSecond()
    }
}
