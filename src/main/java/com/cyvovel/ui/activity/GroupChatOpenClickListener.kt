package com.cyvovel.ui.activity

import android.view.View
import com.cyvovel.application.DataManager
import com.cyvovel.model.entity.group.Group

internal class GroupChatOpenClickListener(private val activity: GroupActivity, private val group: Group) : View.OnClickListener {
    override fun onClick(view: View) {
        // Creates a DataManager for the activity and opens this group's chat thread.
        run { DataManager.create(activity) }.postThreadById(group._id())
    }
}
