/*
 * On a stream error, shows the retry state in the activity's list progress view and resets the
 * activity's scroll listener.
 */
package com.cyvovel.ui.activity

import com.cyvovel.ui.component.ListProgressView
import io.reactivex.functions.Consumer

internal class UserContactsErrorHandler(private val activity: UserContactsActivity) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        ListProgressView.showRetry(activity.listProgress)
        UserContactsActivity.getScrollListener(activity!!).reset()
    }
}
