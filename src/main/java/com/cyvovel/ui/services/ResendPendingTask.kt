package com.cyvovel.ui.services

import unnamed.Nfa

/**
 * Runs EditingService's resend pass, scheduled by resendAllPending.
 */
internal object ResendPendingTask : Nfa {

    override fun run() {
        EditingService.resendPendingData()
    }
}
