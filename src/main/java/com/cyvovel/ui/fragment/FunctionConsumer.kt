/*
 * Wraps a Kotlin function as a ValueConsumer and drops the function's result.
 */
package com.cyvovel.ui.fragment

import unnamed.ValueConsumer

internal class FunctionConsumer(private val function: (Any?) -> Any?) : ValueConsumer<Any?> {
    override fun accept(value: Any?) { function.invoke(value) }
}
