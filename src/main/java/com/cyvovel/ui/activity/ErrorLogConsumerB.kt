/*
 * Same as ErrorLogConsumerA: passes each Throwable to Logger.log.
 */
package com.cyvovel.ui.activity

import unnamed.Logger
import unnamed.ValueConsumer

internal object ErrorLogConsumerB : ValueConsumer<Throwable> {

    override fun accept(value: Throwable) {
        Logger.log(value)
    }
}
