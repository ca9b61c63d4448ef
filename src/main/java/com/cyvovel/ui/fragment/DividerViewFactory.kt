/*
 * Builds a blank header view, used as a list divider. Its width fills the parent and its height is
 * the small dimension resource, converted to pixels.
 */
package com.cyvovel.ui.fragment

import android.view.View
import android.view.ViewGroup
import com.cyvovel.pro.R
import unnamed.HeaderFooterAdapter

class DividerViewFactory(private val fragment: HomeFragment) : HeaderFooterAdapter.HeaderProvider {
    override fun createView(): View {
        // The height is resolved through the fragment's resources, so it throws if the fragment is
        // not attached to a context.
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, fragment.resources.getDimensionPixelSize(R.dimen.dimen_small))
        val divider = View(fragment.context)
        divider.layoutParams = layoutParams
        return divider
    }
}
