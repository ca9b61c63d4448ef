package com.cyvovel.component.photostream.gallery

import unnamed.Nfa

/**
 * Adapts a Kotlin function to Nfa; the function's return value is discarded.
 */
internal class Function0Runnable(private val function: () -> Any?) : Nfa {
    override fun run() {
        function.invoke()
    }
}
