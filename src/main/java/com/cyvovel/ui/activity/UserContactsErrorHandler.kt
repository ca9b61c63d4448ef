package com.cyvovel.ui.activity

import com.cyvovel.ui.component.ListProgressView
import unnamed.Sfa

/**
 * On a loading error, shows retry in the list and resets the scroll listener.
 */
internal class UserContactsErrorHandler(private val activity: UserContactsActivity) : Sfa<Throwable> {
    override fun accept(throwable: Throwable) {
        ListProgressView.showRetry(activity.listProgress)
        UserContactsActivity.getScrollListener(activity!!).reset()
    }
}
