/*
 * Adapts a Kotlin function to an RxJava Consumer, calling it for each value.
 */
package com.cyvovel.application

import io.reactivex.functions.Consumer

internal class LambdaConsumer<T>(private val method: (T) -> Unit) : Consumer<T> {
    override fun accept(value: T) {
        this.method(value)
    }
}
