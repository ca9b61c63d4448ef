/*
 * Forwards any click to GroupPermissionFragment.toggleCheckAll, whichever view was clicked.
 */
package com.cyvovel.ui.fragment

import android.view.View

internal class CheckAllToggleClickListener(private val fragment:GroupPermissionFragment) : View.OnClickListener {

    override fun onClick(v:View) {
        this.fragment.toggleCheckAll()
    }
}
