/*
 * Adapts a Kotlin function to ValueConsumer by invoking the function once for each accepted value.
 */
package com.cyvovel.component.phoneContactsInvitation

import unnamed.ValueConsumer

class FunctionConsumer<T>(function: (T) -> Unit) : ValueConsumer<T> {

    private val function: (T) -> Unit = function

    override fun accept(value: T) {
        function.invoke(value)
    }
}
