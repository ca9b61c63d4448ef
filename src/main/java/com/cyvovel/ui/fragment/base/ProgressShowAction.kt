package com.cyvovel.ui.fragment.base

import android.widget.LinearLayout

import com.cyvovel.ViewIds

class ProgressShowAction(private val fragment: AlbumListFragment) : () -> Unit {
    override fun invoke() {
        val layout = fragment.findCachedViewById(ViewIds.progressView) as LinearLayout
        // 0 is View.VISIBLE; the spinner is shown before loadData starts.
        layout.visibility = 0
        fragment.loadData()
    }

}
