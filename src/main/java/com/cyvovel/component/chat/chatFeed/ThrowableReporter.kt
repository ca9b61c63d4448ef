/*
 * A singleton error handler that passes any throwable to Logger.log.
 */
package com.cyvovel.component.chat.chatFeed

import unnamed.Logger

object ThrowableReporter : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Logger.log(throwable)
    }
}
