/*
 * Shows the fragment's progress view and then starts loading folders, so the progress view is
 * visible before the load begins.
 */
package com.cyvovel.ui.fragment

import android.view.View
import android.widget.LinearLayout
import com.cyvovel.ViewIds

internal class ShowProgressLambda(private val fragment: GroupFoldersFragment) : () -> Unit {
    override fun invoke() {
        fragment.requireView().findViewById<LinearLayout>(ViewIds.progressView).visibility = View.VISIBLE
        fragment.loadFolders()
    }
}
