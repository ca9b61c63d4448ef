/*
 * A shared function that logs each Throwable through Logger.d.
 */
package com.cyvovel.component.chat.chatFeed

import unnamed.Logger

internal object ErrorReporter : (Throwable) -> Unit {

    override fun invoke(it: Throwable) = Logger.d(it)
}
