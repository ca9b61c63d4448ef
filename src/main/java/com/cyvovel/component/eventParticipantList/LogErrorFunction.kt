package com.cyvovel.component.eventParticipantList

import timber.log.Timber

/**
 * Errors are only passed to Timber.e; nothing is shown to the user.
 */
internal object LogErrorFunction : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        Timber.e(e)
    }

}
