package com.cyvovel.component.photostream.gallery

import io.reactivex.functions.Consumer

/**
 * Adapts a Kotlin function to Consumer; whatever the function returns is discarded.
 */
class Function1Consumer(private val function: (Any?) -> Any?) : Consumer<Any?> {
    override fun accept(value: Any?) {
        function(value)
    }
}
