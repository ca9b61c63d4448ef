/*
 * Sends any click on its view to the fragment's onCommentsClicked, whichever view was clicked.
 */
package com.cyvovel.ui.fragment

import android.view.View

class CommentsClickListener(private val mFragment: GroupNotificationPreferencesFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        mFragment.onCommentsClicked()
    }
}
