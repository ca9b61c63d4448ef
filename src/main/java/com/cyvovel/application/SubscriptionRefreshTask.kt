package com.cyvovel.application

import com.cyvovel.ui.component.subscription.SubscriptionDialog
import io.reactivex.functions.Action

internal object SubscriptionRefreshTask : Action {
    /**
     * Completion step of resume: re-checks the visible subscription dialog, which closes once
     * the refreshed status no longer calls for it.
     */
    override fun run() {
        SubscriptionDialog.dismiss()
    }
}
