package com.cyvovel.ui.activity

import android.app.Dialog
import android.view.View
import com.cyvovel.application.DataManager

internal class GroupChatDialogClickListener(private val activity: GroupActivity, private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(view: View) {
        // The dialog closes before the group's chat thread is opened.
        dialog.dismiss()
        DataManager.create(activity)
                .postThreadById(activity.group._id())
    }
}
