package com.cyvovel.component.photostream.gallery

import io.reactivex.functions.Consumer

/**
 * Lets a Kotlin function be passed where an Rx consumer is expected, e.g. an error logger.
 */
internal class ValueConsumerWrapper<T>(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(value: T) {
        function(value)
    }
}
