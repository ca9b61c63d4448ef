/*
 * Handles a stream error by logging the throwable, hiding any progress indicator, then showing a
 * generic error.
 */
package com.cyvovel.component.photostream

import unnamed.Logger
import io.reactivex.functions.Consumer

internal class ErrorConsumer<T>(private val activity: PhotoStreamActivity) :
    Consumer<Throwable> {

    override fun accept(e: Throwable) {
        Logger.log(e)
        activity.hideProgressSafely()
        activity.showGenericError()
    }
}
