/*
 * Forwards any click on its view to the fragment's toggleComment.
 */
package com.cyvovel.ui.fragment

import android.view.View

class CommentToggleClickListener(private val mFragment: GroupPermissionFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        mFragment.toggleComment()
    }
}
