/*
 * Adapts a Kotlin function to ValueConsumer, discarding its result.
 */
package com.cyvovel.component.calling

import unnamed.ValueConsumer

internal class FunctionConsumer(
        private val function: (Any?) -> Any?
) : ValueConsumer<Any?> {

    override fun accept(value: Any?) {
        function(value)
    }
}
