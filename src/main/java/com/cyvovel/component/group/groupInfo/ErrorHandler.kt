/*
 * Handles a failed request's throwable by hiding the owning activity's progress indicator and then
 * logging the error.
 */
package com.cyvovel.component.group.groupInfo

import com.cyvovel.ui.base.BaseActivity

import unnamed.Logger
import unnamed.ValueConsumer

internal class ErrorHandler<T>(private val activity: BaseActivity) : ValueConsumer<Throwable> {
    override fun accept(value: Throwable) {
        activity.hideProgressSafely()
        Logger.error(value)
    }
}
