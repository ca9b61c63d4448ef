/*
 * Logs any throwable passed to it with Logger.e, just as ThrowableReporter does.
 */
package com.cyvovel.component.eventParticipantList

import unnamed.Logger

internal object ThrowableReporterAlt: (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        Logger.e(t)
    }
}
