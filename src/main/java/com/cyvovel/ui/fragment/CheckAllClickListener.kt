/*
 * Forwards any click on its view to GroupNotificationPreferencesFragment.onCheckAllClicked,
 * whichever view was clicked.
 */
package com.cyvovel.ui.fragment

import android.view.View

internal class CheckAllClickListener(private val fragment:GroupNotificationPreferencesFragment) : View.OnClickListener {

    override fun onClick(view:View) {
        this.fragment.onCheckAllClicked()
    }
}
