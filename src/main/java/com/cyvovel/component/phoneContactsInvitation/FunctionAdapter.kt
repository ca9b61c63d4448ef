package com.cyvovel.component.phoneContactsInvitation

import io.reactivex.functions.Function

/**
 * Wraps a Kotlin function so it can be passed where a Function is expected.
 */
class FunctionAdapter<T : Any, R>(private val function: (T) -> R) : Function<T, R> {
    override fun apply(t: T): R = function(t)
}
