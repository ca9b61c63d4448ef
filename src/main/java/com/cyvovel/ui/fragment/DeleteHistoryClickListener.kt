/*
 * Forwards any click on its view to the fragment's confirmDeleteHistory, without regard to which
 * view was clicked.
 */
package com.cyvovel.ui.fragment

import android.view.View

internal class DeleteHistoryClickListener(private val fragment: ChatSettingsFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.confirmDeleteHistory()
    }
}
