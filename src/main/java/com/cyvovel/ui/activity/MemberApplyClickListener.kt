/*
 * On click, opens MemberApplyQuestionActivity in add mode, passing the group's color.
 */
package com.cyvovel.ui.activity

import android.view.View

internal class MemberApplyClickListener(private val activity: GroupQuestionSettingsActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        MemberApplyQuestionActivity.startForAdd(activity, activity.group.groupColor())
    }
}
