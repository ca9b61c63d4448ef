package com.cyvovel.application

import unnamed.Sfa

/**
 * Wraps a Kotlin function as an Sfa, forwarding each value to it.
 */
internal class FunctionConsumer<T>(private val method: (T) -> Unit) : Sfa<T> {
    override fun accept(value: T) {
        this.method(value)
    }
}
