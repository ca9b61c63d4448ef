package com.cyvovel.ui.fragment

import unnamed.Zpa

/**
 * Lets a Kotlin function-typed error callback forward throwables to logError.
 */
internal object ThrowableLogger3 : (Throwable) -> Unit {

    fun logError(e: Throwable) {
        Zpa.b(e)
    }

    override fun invoke(throwable: Throwable) {
        return logError(throwable)
    }

}
