package com.cyvovel.application

import io.reactivex.functions.Consumer

/**
 * Wraps a Kotlin function as an Consumer, forwarding each value to it.
 */
internal class FunctionConsumer<T>(private val method: (T) -> Unit) : Consumer<T> {
    override fun accept(value: T) {
        this.method(value)
    }
}
