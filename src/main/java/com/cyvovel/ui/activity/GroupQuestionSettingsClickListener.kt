/*
 * Routes any dialog button to GroupQuestionSettingsActivity.onDialogButtonClicked, ignoring which
 * button was pressed.
 */
package com.cyvovel.ui.activity

import android.content.DialogInterface

class GroupQuestionSettingsClickListener(private val activity: GroupQuestionSettingsActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        GroupQuestionSettingsActivity.onDialogButtonClicked(activity)
    }
}
