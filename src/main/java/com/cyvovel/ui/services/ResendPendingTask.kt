/*
 * A stateless Action that resends pending edits; resendAllPending runs it on io.
 */
package com.cyvovel.ui.services

import io.reactivex.functions.Action

internal object ResendPendingTask : Action {

    override fun run() {
        EditingService.resendPendingData()
    }
}
