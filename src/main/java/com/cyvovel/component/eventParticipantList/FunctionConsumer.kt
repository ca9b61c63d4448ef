/*
 * Wraps a Kotlin function as a ValueConsumer and passes each accepted value straight to it.
 */
package com.cyvovel.component.eventParticipantList

import unnamed.ValueConsumer

internal class FunctionConsumer<T>(val function: (T) -> Unit): ValueConsumer<T> {

    override fun accept(value: T) {
        function(value)
    }
}
