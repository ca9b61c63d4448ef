package com.cyvovel.ui.fragment

import android.view.View

/**
 * A tap anywhere on the posts row toggles that notification setting.
 */
internal class PostsRowClickListener(private val fragment: GroupNotificationPreferencesFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.onPostsClicked()
    }
}
