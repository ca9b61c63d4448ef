package com.cyvovel.component.eventParticipantList

import unnamed.Sfa

internal class CallbackConsumer(
        private val loadCallback: (Throwable) -> Unit
) : Sfa<Any> {

    /**
     * Every value must be a Throwable; anything else throws ClassCastException.
     */
    override fun accept(value: Any) {
        loadCallback(value as Throwable)
    }

}
