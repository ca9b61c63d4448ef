/*
 * Adapts a Kotlin function to ValueConsumer and passes each accepted value, null included,
 * straight to it.
 */
package com.cyvovel.ui.activity

import unnamed.ValueConsumer

internal class Function1Consumer2(
        private val function : Function1<Any?, Unit>
): ValueConsumer<Any?> {
    override fun accept(value: Any?) {
        return function(value)
    }
}
