/*
 * A click listener that dismisses its dialog and then opens SmartSearchActivity with
 * SearchType.ALL, the HOME section, an empty string and the activity's current group.
 */
package com.cyvovel.ui.activity

import android.app.Dialog
import android.view.View
import com.cyvovel.model.type.SearchType
import com.cyvovel.ui.activity.MainActivity.Section

internal class GroupSearchClickListener(activity: GroupActivity, dialog: Dialog) : View.OnClickListener {
  private val activity: GroupActivity
  private val dialog: Dialog

  override fun onClick(view: View?) {
    dialog.dismiss()
    SmartSearchActivity.startWithAll(activity, SearchType.ALL, Section.HOME, "", activity.getGroup())
  }

  init {
    this.activity = activity
    this.dialog = dialog
  }
}
