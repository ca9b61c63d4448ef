/*
 * On any error, switches the notifications list progress to its retry state, if that view exists.
 */
package com.cyvovel.ui.fragment

import io.reactivex.functions.Consumer

internal class NotificationsErrorHandler(private val fragment : NotificationsFragment) : Consumer<Throwable?> {
    override fun accept(throwable: Throwable?) {
        fragment.listProgress?.showRetry()
    }
}
