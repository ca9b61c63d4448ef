package com.cyvovel.component.photostream

import kotlin.jvm.functions.Function0
import unnamed.Nfa

internal class FunctionRunnable(private val function: Function0<*>) : Nfa {

    /**
     * Adapts a Function0 to Nfa; the function's result is discarded.
     */
    override fun run() {
        function.invoke()
    }
}
