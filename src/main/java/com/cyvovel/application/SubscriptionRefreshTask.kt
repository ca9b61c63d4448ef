package com.cyvovel.application

import com.cyvovel.ui.component.subscription.SubscriptionDialog
import unnamed.Nfa

internal object SubscriptionRefreshTask : Nfa {
    /**
     * Completion step of resume: refreshes the visible subscription dialog.
     */
    override fun run() {
        SubscriptionDialog.refresh()
    }
}
