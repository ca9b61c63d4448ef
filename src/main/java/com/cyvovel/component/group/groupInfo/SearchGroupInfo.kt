/*
 * Supplies group details for the info screen from a GroupSearchData that is either taken from the
 * Intent or fetched by id. requestJoin must complete with true before any property is read,
 * because every group-backed getter goes through the lazy group, which unwraps loadedGroup. The
 * action label and canLeave share one availability test. submitApplication applies or joins
 * depending on whether the group uses public applications, and a successful join ends the activity
 * with the group id as its result.
 */
package com.cyvovel.component.group.groupInfo

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.cyvovel.model.entity.GroupSearchData
import com.cyvovel.pro.R
import com.cyvovel.ui.base.BaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.GroupActions
import unnamed.GroupApi2
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import java.util.concurrent.Callable

class SearchGroupInfo(intent: Intent) : GroupInfoSource {

    val arguments: Intent = intent

    var loadedGroup: GroupSearchData? = null
    /**
     * Resolved on first access and then cached. A read while loadedGroup is still null throws, and
     * a later read retries. Assignments to loadedGroup after a successful first read are not seen.
     */
    val group by lazy {
        loadedGroup!!
    }

    override val questions: List<String>
        get() = group.applyQuestions

    override val avatarUrl: String
        get() = group.groupAvatar

    override val isQuestionsMode: Boolean
        get() = arguments.getBooleanExtra("questionsMode", false)

    override val type: String?
        get() = group.groupThematicType

    override val canAct: Boolean
        get() = !group.alreadyApplied

    override val canLeave: Boolean
        get() = group.isMember
                || TextUtils.isEmpty(group.applyLink) && TextUtils.isEmpty(group.publicUrlId)
                || group.alreadyApplied
                || group.isJoined

    override val color: Int
        get() = group.groupColor

    override val id: String
        get() = group.id

    override val name: String
        get() = group.name

    override val isApplied: Boolean get() {
        return group.isPublicApply && group.alreadyApplied
    }

    override val actionLabel: Int
        get() {
            // Same test as canLeave. For example, a group with neither applyLink nor publicUrlId
            // counts as available and gets the go-to-group label. Otherwise the label is apply for
            // public-apply groups and join for the rest.
            val available = group.isMember
                    || TextUtils.isEmpty(group.applyLink) && TextUtils.isEmpty(group.publicUrlId)
                    || group.alreadyApplied || group.isJoined
            return if (available) {
                R.string.group_button_go_to_group
            } else {
                if (group.isPublicApply) R.string.common_apply else R.string.common_join
            }
        }

    override val memberCount: Int
        get() = group.membersCount

    override val description: String
        get() = group.description ?: ""

    override fun requestJoin(activity: BaseActivity, callback: (Boolean) -> Unit) {
        // A group passed in the Intent is used directly, so no network call is made.
        if (arguments.hasExtra("group")) {
            loadedGroup = arguments.getSerializableExtra("group") as GroupSearchData
            callback(true)
        } else {
            // Without a passed group, the id is looked up off the main thread, and from_public_url
            // chooses which lookup is used.
            val groupId = arguments.getStringExtra("groupId")
            activity.disposables.add(
                    Single.fromCallable(Callable {
                        val it = if (arguments.getBooleanExtra("from_public_url", false)) {
                            GroupApi2.getPublicGroup(groupId)
                        } else {
                            GroupApi2.getPublicGroupById(groupId)
                        }
                        // When the data is not valid, loadedGroup stays unset and the callback
                        // receives false.
                        if (it.hasValidData()) {
                            loadedGroup = it.getData()
                        }
                        it.hasValidData()
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnError(ErrorLogConsumer)
                            .subscribe({ callback(it) }, { callback(false) }))
        }
    }

    override fun submitApplication(activity: BaseActivity, answers: List<String>, callback: (Boolean) -> Unit) {
        if (group.isPublicApply) {
            GroupActions.applyToGroup(activity, group, answers, { isSent, _ -> callback(isSent) })
        } else {
            // A successful join closes the screen with a result. A failed join reaches no
            // callback.
            GroupActions.joinGroup(activity, group, answers, { isSent, _ -> if (isSent) finishWith(activity) })
        }
    }

    /**
     * Returns RESULT_OK with the group id under "groupId" to the caller, then closes the activity.
     */
    private fun finishWith(activity: BaseActivity) {
        val result = Intent()
        result.putExtra("groupId", group.id)
        activity.setResult(Activity.RESULT_OK, result)
        activity.finish()
    }
}
