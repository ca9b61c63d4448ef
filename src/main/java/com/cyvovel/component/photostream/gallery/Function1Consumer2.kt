package com.cyvovel.component.photostream.gallery

import unnamed.Sfa

/**
 * Same adapter as Function1Consumer: calls the function and drops its result.
 */
internal class Function1Consumer2(private val function: (Any?) -> Any?) : Sfa<Any?> {
    override fun accept(value: Any?) {
        function(value)
    }
}
