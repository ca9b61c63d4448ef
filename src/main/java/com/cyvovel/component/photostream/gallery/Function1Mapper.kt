package com.cyvovel.component.photostream.gallery

import io.reactivex.functions.Function

/**
 * Adapts a Kotlin function to Function. Every value, null included, goes to mapper.
 */
internal class Function1Mapper(private val mapper: (Any?) -> Any?) : Function<Any, Any?> {
    override fun apply(value: Any): Any? {
        return mapper(value)
    }

}
