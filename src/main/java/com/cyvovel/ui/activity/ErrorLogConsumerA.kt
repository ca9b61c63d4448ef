/*
 * Error callback that passes each Throwable to Logger.log and nothing more.
 */
package com.cyvovel.ui.activity

import unnamed.Logger
import unnamed.ValueConsumer

/**
 * Observer error callback.
 *
 */
internal object ErrorLogConsumerA : ValueConsumer<Throwable> {

    override fun accept(value: Throwable) {
        Logger.log(value)
    }
}
