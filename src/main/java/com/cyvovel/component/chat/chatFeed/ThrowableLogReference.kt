/*
 * Singleton callback that passes any throwable, including null, to Logger.e.
 */
package com.cyvovel.component.chat.chatFeed

import unnamed.Logger

internal object ThrowableLogReference : (Throwable?) -> Unit {
    override fun invoke(t: Throwable?) {
        Logger.e(t)
    }
}
