/*
 * Completion action that opens the provider's group through DataManager, then finishes the
 * activity that was showing it.
 */
package com.cyvovel.component.group.groupInfo

import com.cyvovel.application.DataManager
import com.cyvovel.model.entity.group.Group
import com.cyvovel.ui.base.BaseActivity

import io.reactivex.functions.Action

internal class GroupSaveRunnable(private val infoProvider: IntentGroupInfo, private val activity: BaseActivity) : Action {
    override fun run() {
        val dataManager = DataManager.create(activity)
        val group: Group = infoProvider.group
        dataManager.openGroup(group)
        activity.finish()
    }
}
