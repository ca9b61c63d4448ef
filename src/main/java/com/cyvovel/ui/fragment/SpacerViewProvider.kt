/*
 * Builds a new empty header view on each call, as wide as its parent and as tall as the
 * dimen_small dimension in pixels, using the communities fragment's resources and context.
 */
package com.cyvovel.ui.fragment

import android.view.View
import android.view.ViewGroup
import com.cyvovel.pro.R
import unnamed.HeaderFooterAdapter.HeaderProvider

internal class SpacerViewProvider(private val fragment:CommunitiesFragment) : HeaderProvider {

    override fun createView():View{
        val layout = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                this.fragment.resources.getDimensionPixelSize(R.dimen.dimen_small))
        val spacerView = View(this.fragment.context)
        spacerView.layoutParams = layout
        return spacerView
    }
}
