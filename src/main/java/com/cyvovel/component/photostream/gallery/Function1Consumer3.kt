/*
 * Adapts a Kotlin function to ValueConsumer, passing every value, null included, to action and
 * dropping its result.
 */
package com.cyvovel.component.photostream.gallery

import unnamed.ValueConsumer

internal class Function1Consumer3(private val action: (Any?) -> Any?) : ValueConsumer<Any?> {
    override fun accept(value: Any?) {
        action(value)
    }

}
