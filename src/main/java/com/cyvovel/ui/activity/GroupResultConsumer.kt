/*
 * Handles a flag and group pair for the group screen. A true flag opens the group info screen for
 * the activity's info id and name and closes the current screen. A false flag stores the pair's
 * group and shows it.
 */
package com.cyvovel.ui.activity

import android.content.Intent
import com.cyvovel.application.App
import com.cyvovel.component.group.groupInfo.GroupInfoActivity
import com.cyvovel.model.entity.group.Group
import io.reactivex.functions.Consumer

internal class GroupResultConsumer(private val activity: GroupActivity) : Consumer<Pair<Boolean, Group?>> {
    override fun accept(pair: Pair<Boolean, Group?>) {
        if (pair.first) {
            val intent = Intent(App.context, GroupInfoActivity::class.java)
            intent.putExtra("groupId", activity.info._id())
            intent.putExtra("groupName", activity.info.name())
            activity.startActivity(intent)
            // Finishing removes the group screen, so back from the info screen does not return to
            // it.
            activity.finish()
        } else {
            activity.group = pair.second!!
            activity.showGroupInfo(activity.info, true)
        }
    }
}
