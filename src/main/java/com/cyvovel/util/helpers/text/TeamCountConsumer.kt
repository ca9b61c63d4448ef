/*
 * Passes a fetched team count to EveryoneMentions.showWarningFor with the TEAM kind, the activity
 * and the completion callback.
 */
package com.cyvovel.util.helpers.text

import com.cyvovel.model.entity.Count
import com.cyvovel.ui.base.BaseActivity
import com.cyvovel.ui.component.tagsMentions.view.PostKind
import unnamed.ValueConsumer

internal class TeamCountConsumer<T>(private val activity: BaseActivity, private val onDone: Runnable) : ValueConsumer<Count> {
    override fun accept(count: Count) {
        EveryoneMentions.showWarningFor(PostKind.TEAM, count.count, activity, onDone)
    }
}
