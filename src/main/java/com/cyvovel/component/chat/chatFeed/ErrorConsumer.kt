/*
 * A single shared consumer that passes each Throwable to Logger.logError.
 */
package com.cyvovel.component.chat.chatFeed

import unnamed.Logger
import unnamed.ValueConsumer

internal object ErrorConsumer : ValueConsumer<Throwable> {

    override fun accept(t: Throwable) {
        Logger.logError(t)
    }
}
