package com.cyvovel.ui.fragment

import android.view.View

/**
 * A tap anywhere on the comments row toggles that notification setting.
 */
internal class CommentsRowClickListener(private val fragment: GroupNotificationPreferencesFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.onCommentsClicked()
    }
}
