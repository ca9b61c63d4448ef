/*
 * Consumer that only logs each Throwable it receives, exposed as a single shared instance for
 * reuse.
 */
package com.cyvovel.ui.fragment

import unnamed.Logger
import unnamed.ValueConsumer

class ErrorLogSubscriber : ValueConsumer<Throwable> {

    companion object {
        @JvmField
        val instance = ErrorLogSubscriber()
    }

    override fun accept(e: Throwable) {
        Logger.log(e)
    }
}
