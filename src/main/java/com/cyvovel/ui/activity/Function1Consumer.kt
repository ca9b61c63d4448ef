package com.cyvovel.ui.activity

import io.reactivex.functions.Consumer

// Adapts a Kotlin function to the consumer interface
internal class Function1Consumer(private val function: (Any?) -> Any?) : Consumer<Any?> {
    override fun accept(any: Any?) {
        // The function's result is dropped; only its side effects matter.
        function(any)
    }
}
