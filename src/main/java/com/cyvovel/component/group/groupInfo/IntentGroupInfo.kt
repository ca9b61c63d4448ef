/*
 * Supplies group details for the info screen from a Group parcelled into the launching Intent
 * under "group". Its flags are fixed: the group can always be acted on, can never be left, is
 * never applied and never in questions mode. The data is already present, so requestJoin completes
 * at once with true. submitApplication then sends the answers through the group repository on an
 * io thread and hands the result, on the main thread, to GroupSaveRunnable or ErrorHandler. That
 * subscription is added to the activity's disposables.
 */
package com.cyvovel.component.group.groupInfo

import android.content.Intent
import com.cyvovel.application.App
import com.cyvovel.model.entity.group.Group
import com.cyvovel.pro.R
import com.cyvovel.ui.base.BaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class IntentGroupInfo(intent: Intent) : GroupInfoSource {

    override val actionLabel: Int
        get() = R.string.common_join

    override val canAct: Boolean
        get() = true

    override val canLeave: Boolean
        get() = false

    override val isApplied: Boolean get() {
        return false
    }

    override val isQuestionsMode: Boolean
        get() = false

    /**
     * Read once at construction, and every group-backed getter below dereferences it, so a missing
     * "group" extra only fails when a getter first reads it.
     */
    val group = intent.getParcelableExtra<Group>("group")

    override val avatarUrl: String
        get() = group.groupAvatar() ?: ""

    override val color: Int
        get() = group.groupColor()

    override val description: String
        get() = group.descriptionPlain() ?: ""

    override val id: String
        get() = group._id()

    override val name: String
        get() = group.name() ?: ""

    override val questions: List<String>
        get() = group.applyQuestions

    override val memberCount: Int
        get() = group.membersCount()

    override val type: String
        get() = group.groupThematicType() ?: ""

    override fun requestJoin(activity: BaseActivity, callback: (Boolean) -> Unit) {
        callback(true)
    }

    override fun submitApplication(activity: BaseActivity, answers: List<String>, callback: (Boolean) -> Unit) {
        activity.showProgressSafely()
        activity.disposables.add(
                App.component.provideGroupRepository()
                        .joinGroup(group.publicUrlId() ?: group._id(), answers)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(GroupSaveRunnable(this, activity), ErrorHandler<Any>(activity))
        )
    }


}
