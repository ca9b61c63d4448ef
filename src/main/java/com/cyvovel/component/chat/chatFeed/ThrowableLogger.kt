/*
 * A shared function that hands each Throwable to Logger.d.
 */
package com.cyvovel.component.chat.chatFeed

import unnamed.Logger

internal object ThrowableLogger : (Throwable) -> Unit {
    override fun invoke(it: Throwable) = Logger.d(it)
}
