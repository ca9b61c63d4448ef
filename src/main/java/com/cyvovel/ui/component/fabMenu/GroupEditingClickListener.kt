/*
 * Click listener that opens group editing through GroupEditingActivity.start with the held
 * activity.
 */
package com.cyvovel.ui.component.fabMenu

import android.view.View
import com.cyvovel.component.group.groupEditing.GroupEditingActivity
import com.cyvovel.ui.base.BaseActivity

internal class GroupEditingClickListener(private val activity: BaseActivity) : View.OnClickListener {
    override fun onClick(v: View) = GroupEditingActivity.start(activity)
}
