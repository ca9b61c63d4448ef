/*
 * On a dialog click, opens MemberApplyQuestionActivity to edit the question at the given position,
 * passing the group color and name taken from the item listener's activity.
 */
package com.cyvovel.ui.activity

import android.content.DialogInterface

internal class MemberApplyQuestionClickListener(private val listener: GroupQuestionItemClickListener,
                                       private val groupName: String,
                                       private val position: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        MemberApplyQuestionActivity.startForEdit(listener.activity,
                listener.activity.group.groupColor(),
                groupName, position)
    }

}
