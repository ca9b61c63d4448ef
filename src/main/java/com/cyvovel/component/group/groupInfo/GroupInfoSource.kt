package com.cyvovel.component.group.groupInfo

import com.cyvovel.ui.base.BaseActivity

/**
 * What the group info screen shows about a group, and the join requests it can make, whether the
 * group came in an intent or from a search result.
 */
interface GroupInfoSource {
    val id: String
    val name: String
    val description: String
    val avatarUrl: String
    val color: Int
    val type: String
    val memberCount: Int
    val questions: List<String>
    val isQuestionsMode: Boolean
    val actionLabel: Int
    val canAct: Boolean
    val canLeave: Boolean

    fun isApplied(): Boolean

    fun requestJoin(activity: BaseActivity, callback: (Boolean) -> Unit)

    fun submitApplication(activity: BaseActivity, answers: List<String>, callback: (Boolean) -> Unit)
}
