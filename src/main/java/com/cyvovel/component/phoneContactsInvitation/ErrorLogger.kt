/*
 * A stateless consumer that passes every error it receives, including null, to Logger.logError.
 */
package com.cyvovel.component.phoneContactsInvitation

import unnamed.Logger
import unnamed.ValueConsumer

object ErrorLogger : ValueConsumer<Throwable?> {

    override fun accept(e: Throwable?) {
        Logger.logError(e)
    }
}
