/*
 * Completion action for start. On the main thread, it shows SubscriptionDialog for the activity it
 * was built with.
 */
package com.cyvovel.application

import com.cyvovel.ui.base.LegacyBaseActivity
import com.cyvovel.ui.component.subscription.SubscriptionDialog
import io.reactivex.functions.Action

internal class SubscriptionSyncTask(private val activity: LegacyBaseActivity) : Action {
    override fun run() {
        SubscriptionDialog.show(this.activity)
    }
}
