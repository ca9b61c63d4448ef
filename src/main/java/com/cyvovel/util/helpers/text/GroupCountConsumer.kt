/*
 * Shows the GROUP warning with the group's member count minus one. For example, a group with 10
 * members passes 9, along with the activity and completion callback.
 */
package com.cyvovel.util.helpers.text

import com.cyvovel.model.entity.group.Group
import com.cyvovel.ui.base.BaseActivity
import com.cyvovel.ui.component.tagsMentions.view.PostKind
import unnamed.ValueConsumer

internal class GroupCountConsumer<T>(private val activity: BaseActivity, private val onDone: Runnable) : ValueConsumer<Group> {
    override fun accept(group: Group) {
        EveryoneMentions.showWarningFor(PostKind.GROUP, group.membersCount() - 1, activity, onDone)
    }
}
