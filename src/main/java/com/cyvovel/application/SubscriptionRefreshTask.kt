package com.cyvovel.application

import com.cyvovel.ui.component.subscription.SubscriptionDialog
import io.reactivex.functions.Action

internal object SubscriptionRefreshTask : Action {
    /**
     * Completion step of resume: refreshes the visible subscription dialog.
     */
    override fun run() {
        SubscriptionDialog.refresh()
    }
}
