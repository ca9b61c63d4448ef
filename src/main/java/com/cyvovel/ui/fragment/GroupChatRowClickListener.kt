package com.cyvovel.ui.fragment

import android.view.View

/**
 * A tap anywhere on the group chat row toggles that notification setting.
 */
internal class GroupChatRowClickListener(private val fragment: GroupNotificationPreferencesFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.onGroupChatClicked()
    }
}
