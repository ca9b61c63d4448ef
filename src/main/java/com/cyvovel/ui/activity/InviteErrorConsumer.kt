/*
 * Error handler for the phone-contact upload: any throwable switches the list progress view to its
 * retry state.
 */
package com.cyvovel.ui.activity

import io.reactivex.functions.Consumer

internal class InviteErrorConsumer : Consumer<Throwable> {

    private val activity: InviteContactsActivity

    override fun accept(value: Throwable) {
        activity.listProgress.showRetry()
    }

    constructor(activity: InviteContactsActivity) {
        this.activity = activity
    }
}
