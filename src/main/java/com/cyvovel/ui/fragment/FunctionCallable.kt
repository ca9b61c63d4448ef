/*
 * Adapts a Kotlin function to Callable, returning the function's result on each call.
 */
package com.cyvovel.ui.fragment

import java.util.concurrent.Callable

class FunctionCallable<T>(private val function: () -> T) : Callable<T> {
    override fun call(): T {
        return function()
    }
}
