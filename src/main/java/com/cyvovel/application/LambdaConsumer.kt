package com.cyvovel.application

import unnamed.Sfa

/**
 * Same adapter as FunctionConsumer: forwards each value to the wrapped function.
 */
internal class LambdaConsumer<T>(private val method: (T) -> Unit) : Sfa<T> {
    override fun accept(value: T) {
        this.method(value)
    }
}
