/*
 * When the group lookup fails, logs the error, hides the activity's progress and shows the GROUP
 * warning with -1 in place of a count.
 */
package com.cyvovel.util.helpers.text

import com.cyvovel.ui.base.BaseActivity
import com.cyvovel.ui.component.tagsMentions.view.PostKind
import unnamed.Logger
import unnamed.ValueConsumer

internal class GroupErrorConsumer<T>(private val activity: BaseActivity, private val onDone: Runnable) : ValueConsumer<Throwable> {
    override fun accept(e: Throwable) {
        Logger.logError(e)
        activity.hideProgressSafely()
        EveryoneMentions.showWarningFor(PostKind.GROUP, -1, activity, onDone)
    }
}
