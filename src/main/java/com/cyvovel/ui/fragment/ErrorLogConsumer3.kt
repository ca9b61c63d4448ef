/*
 * Consumer that only logs each Throwable it receives, exposed as one shared instance for reuse.
 */
package com.cyvovel.ui.fragment

import unnamed.Logger
import unnamed.ValueConsumer

class ErrorLogConsumer3 : ValueConsumer<Throwable> {

    companion object {
        @JvmField
        val instance = ErrorLogConsumer3()
    }

    override fun accept(e: Throwable) {
        Logger.log(e)
    }
}
