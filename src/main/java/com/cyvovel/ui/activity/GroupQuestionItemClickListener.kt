/*
 * On a tap in the question list, reads the tapped item from the activity's adapter and asks for
 * confirmation before editing it. The confirm handler receives this listener, the item and its
 * position.
 */
package com.cyvovel.ui.activity

import android.view.View
import android.widget.AdapterView
import com.cyvovel.pro.R
import unnamed.DialogHelper

internal class GroupQuestionItemClickListener(internal val activity: GroupQuestionSettingsActivity) : AdapterView.OnItemClickListener {
    override fun onItemClick(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val item = activity.adapter.getItem(position)
        DialogHelper.confirm(activity, activity.getString(R.string.group_settings_text_edit_question), activity.getString(R.string.common_continue), activity.getString(R.string.common_cancel), MemberApplyQuestionClickListener(this, item, position))
    }
}
