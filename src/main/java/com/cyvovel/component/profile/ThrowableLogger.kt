/*
 * Singleton consumer that passes each throwable it receives, possibly null, to the error logger.
 */
package com.cyvovel.component.profile

import unnamed.Logger
import unnamed.ValueConsumer

object ThrowableLogger : ValueConsumer<Throwable> {
    override fun accept(e: Throwable?) {
        Logger.error(e)
    }
}
