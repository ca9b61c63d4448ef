/*
 * Casts every value to Throwable before calling the callback, so a non-Throwable value throws
 * ClassCastException.
 */
package com.cyvovel.component.eventParticipantList

import io.reactivex.functions.Consumer

internal class CallbackConsumer(
        private val loadCallback: (Throwable) -> Unit
) : Consumer<Any> {

    override fun accept(value: Any) {
        loadCallback(value as Throwable)
    }

}
