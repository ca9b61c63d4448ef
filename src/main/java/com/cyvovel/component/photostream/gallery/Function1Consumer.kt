package com.cyvovel.component.photostream.gallery

import unnamed.Sfa

/**
 * Adapts a Kotlin function to Sfa; whatever the function returns is discarded.
 */
class Function1Consumer(private val function: (Any?) -> Any?) : Sfa<Any?> {
    override fun accept(value: Any?) {
        function(value)
    }
}
