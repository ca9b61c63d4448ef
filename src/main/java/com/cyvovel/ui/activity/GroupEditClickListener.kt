/*
 * Any click opens GroupEditingActivity from the category activity; the clicked view is ignored.
 */
package com.cyvovel.ui.activity

import android.view.View
import com.cyvovel.component.group.groupEditing.GroupEditingActivity

internal class GroupEditClickListener(private val activity: GroupCategoryActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        GroupEditingActivity.start(activity)
    }

}
