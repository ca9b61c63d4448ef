package com.cyvovel.component.eventParticipantList

import unnamed.Zpa

/**
 * Errors are only passed to Zpa.b; nothing is shown to the user.
 */
internal object LogErrorFunction : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        Zpa.b(e)
    }

}
