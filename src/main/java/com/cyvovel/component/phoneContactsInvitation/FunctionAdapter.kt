package com.cyvovel.component.phoneContactsInvitation

import unnamed.Tfa

/**
 * Wraps a Kotlin function so it can be passed where a Tfa is expected.
 */
class FunctionAdapter<T, R>(private val function: (T) -> R) : Tfa<T, R> {
    override fun apply(t: T): R = function(t)
}
