/*
 * Adapts a Kotlin lambda to an RxJava Consumer; the lambda's return value is discarded.
 */
package com.cyvovel.component.postCreation

import io.reactivex.functions.Consumer

internal class ResultCheckConsumer(private val callback: (Any) -> Any)
    : Consumer<Any> {

    override fun accept(t: Any) {
        callback.invoke(t)
    }

}
