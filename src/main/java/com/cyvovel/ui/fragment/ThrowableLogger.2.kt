package com.cyvovel.ui.fragment

import unnamed.Logger
import unnamed.ValueConsumer

/**
 * Shared stateless consumer that logs each throwable at error level without rethrowing it.
 */
object ThrowableLogger : ValueConsumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Logger.error(throwable)
    }
}
