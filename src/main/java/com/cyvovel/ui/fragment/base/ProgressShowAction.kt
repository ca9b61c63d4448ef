/*
 * Zero-argument function that makes the album list's progress view visible and then starts
 * loadData on the fragment.
 */
package com.cyvovel.ui.fragment.base

import android.view.View
import android.widget.LinearLayout

import com.cyvovel.ViewIds

class ProgressShowAction(private val fragment: AlbumListFragment) : () -> Unit {
    override fun invoke() {
        // The cast throws if the cached view is missing or is not a LinearLayout.
        val layout = fragment.findCachedViewById(ViewIds.progressView) as LinearLayout
        // The spinner is shown before loadData starts.
        layout.visibility = View.VISIBLE
        fragment.loadData()
    }

}
