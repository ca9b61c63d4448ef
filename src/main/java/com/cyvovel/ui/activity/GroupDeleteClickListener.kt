package com.cyvovel.ui.activity

import android.app.Dialog
import android.view.View
import com.cyvovel.application.DataManager

internal class GroupDeleteClickListener(private val activity: GroupActivity, private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(view: View) {
        // The dialog closes before the group's chat thread is removed.
        dialog.dismiss()
        DataManager.create(activity)
                .postDefault(activity.group._id())
    }
}
