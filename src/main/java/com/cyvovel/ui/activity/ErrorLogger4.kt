/*
 * Passes each Throwable it receives to Logger.error; the companion holds one shared instance for
 * reuse.
 */
package com.cyvovel.ui.activity

import unnamed.Logger
import unnamed.ValueConsumer

class ErrorLogger4<T> : ValueConsumer<Throwable> {

    override fun accept(throwable: Throwable) {
        Logger.error(throwable)
    }

    companion object {
        @JvmField
        val instance = ErrorLogger4<Any>()
    }

}
