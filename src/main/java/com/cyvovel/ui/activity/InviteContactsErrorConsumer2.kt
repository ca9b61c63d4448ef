/*
 * For any load error, switches the invite screen's progress view to its retry state; the error is
 * not logged here.
 */
package com.cyvovel.ui.activity

import unnamed.ValueConsumer

internal class InviteContactsErrorConsumer2(
        private val activity: InviteContactsActivity
): ValueConsumer<Throwable> {
    override fun accept(e: Throwable) {
        InviteContactsActivity.getProgressView(activity).showRetry()
    }
}
