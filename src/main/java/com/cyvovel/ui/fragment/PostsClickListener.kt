/*
 * Forwards any click on its view to the fragment's onPostsClicked.
 */
package com.cyvovel.ui.fragment

import android.view.View

class PostsClickListener(private val mFragment: GroupNotificationPreferencesFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        mFragment.onPostsClicked()
    }
}
