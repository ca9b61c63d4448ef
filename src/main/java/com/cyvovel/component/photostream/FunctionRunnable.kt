package com.cyvovel.component.photostream

import io.reactivex.functions.Action

internal class FunctionRunnable(private val function: Function0<*>) : Action {

    /**
     * Adapts a Function0 to Action; the function's result is discarded.
     */
    override fun run() {
        function.invoke()
    }
}
