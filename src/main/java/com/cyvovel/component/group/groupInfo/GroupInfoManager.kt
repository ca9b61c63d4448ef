/*
 * Abstracts where the group screen's data comes from: the factory picks an implementation from the
 * launch intent, and the activity reads these values and calls the two requests through it.
 */
package com.cyvovel.component.group.groupInfo

import android.content.Intent

import com.cyvovel.ui.base.BaseActivity

interface GroupInfoManager {
    companion object {
        fun create(intent: Intent): GroupInfoManager {
            // Only the key's presence counts, so launchByName and launch both get SearchGroupInfo.
            return if (intent.hasExtra("fromInvitation")) {
                IntentGroupInfo(intent)
            } else {
                SearchGroupInfo(intent)
            }
        }
    }

    val id: String
    val color: Int
    val canAct: Boolean
    val canLeave: Boolean
    val isApplied: Boolean
    val actionLabel: Int
    val avatarUrl: String?
    val name: String
    val type: String?
    val isQuestionsMode: Boolean
    val questions: List<String>
    val description: String?
    val memberCount: Int

    fun requestJoin(activity: BaseActivity, onResult: (Boolean) -> Unit)
    fun submitApplication(activity: BaseActivity, answers: List<String>, onResult: (Boolean) -> Unit)
}
