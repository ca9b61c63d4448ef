package com.cyvovel.ui.activity

import android.app.Dialog
import android.view.View

internal class GroupLeaveClickListener(activity: GroupActivity, dialog: Dialog) : View.OnClickListener {
  private val activity: GroupActivity
  private val dialog: Dialog
  override fun onClick(view: View?) {
    // Dismisses the dialog before leaving the group the activity currently holds.
    dialog.dismiss()
    GroupActivity.leaveGroup(activity, activity.getGroup())
  }

  init {
    this.activity = activity
    this.dialog = dialog
  }
}
