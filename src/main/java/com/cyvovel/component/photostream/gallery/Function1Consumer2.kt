/*
 * Adapts a Kotlin function to an RxJava Consumer and discards whatever the function returns.
 */
package com.cyvovel.component.photostream.gallery

import io.reactivex.functions.Consumer

internal class Function1Consumer2(private val function: (Any?) -> Any?) : Consumer<Any?> {
    override fun accept(value: Any?) {
        function(value)
    }
}
