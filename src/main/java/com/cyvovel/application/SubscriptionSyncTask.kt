package com.cyvovel.application

import com.cyvovel.ui.base.LegacyBaseActivity
import com.cyvovel.ui.component.subscription.SubscriptionDialog
import unnamed.Nfa

internal class SubscriptionSyncTask(private val activity: LegacyBaseActivity) : Nfa {
    /**
     * Completion step of start: shows the subscription dialog for this activity.
     */
    override fun run() {
        SubscriptionDialog.show(this.activity)
    }
}
