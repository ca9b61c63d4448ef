/*
 * Error handler for the cookie setup chain; it only logs the throwable.
 */
package com.cyvovel.ui.component.subscription

import unnamed.Logger
import unnamed.ValueConsumer

object ErrorConsumer : ValueConsumer<Throwable> {
    override fun accept(t: Throwable) {
        Logger.error(t)
    }
}
