/*
 * Forwards any click to GroupPermissionFragment.togglePost, whichever view was clicked.
 */
package com.cyvovel.ui.fragment

import android.view.View

internal class PostToggleClickListener(private val fragment:GroupPermissionFragment) : View.OnClickListener {

    override fun onClick(v:View) {
        this.fragment.togglePost()
    }
}
