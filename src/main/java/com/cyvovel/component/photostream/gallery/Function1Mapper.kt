package com.cyvovel.component.photostream.gallery

import unnamed.MapFunction

/**
 * Adapts a Kotlin function to MapFunction. Every value, null included, goes to mapper.
 */
internal class Function1Mapper(private val mapper: (Any?) -> Any?) : MapFunction<Any?, Any?> {
    override fun apply(value: Any?): Any? {
        return mapper(value)
    }

}
