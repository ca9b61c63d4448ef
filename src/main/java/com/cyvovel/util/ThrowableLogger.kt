/*
 * Shared error callback that passes each throwable it receives to Logger.log.
 */
package com.cyvovel.util

import unnamed.Logger
import unnamed.ValueConsumer

object ThrowableLogger : ValueConsumer<Throwable> {
    override fun accept(t: Throwable) {
        Logger.log(t)
    }

}
