/*
 * Builds the footer for the communities list: a full-width vertical LinearLayout holding a new
 * ListProgressView, which it also stores on the fragment so the fragment can drive it. Retry
 * clicks go to a CommunitiesRetryClickListener built with this factory, which can reach the
 * fragment through the fragment property.
 */
package com.cyvovel.ui.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.cyvovel.pro.R
import com.cyvovel.ui.component.ListProgressView
import unnamed.HeaderFooterAdapter

class RetryLayoutFactory(private val mFragment: CommunitiesFragment) : HeaderFooterAdapter.FooterProvider() {
    val fragment get() = mFragment

    override fun createView(): View {
        val root = LinearLayout(mFragment.baseActivity)
        root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        root.orientation = LinearLayout.VERTICAL

        val normalDimension = mFragment.resources.getDimensionPixelSize(R.dimen.dimen_normal)
        // Negative horizontal padding of dimen_normal pushes the child's bounds outward by that
        // amount on each side.
        root.setPadding(-normalDimension, 0, -normalDimension, 0)

        // Each createView call replaces the fragment's listProgress with a new view, which starts
        // with its progress hidden.
        mFragment.listProgress = ListProgressView.create(mFragment.baseActivity)
        mFragment.listProgress!!.setRetryClickListener(CommunitiesRetryClickListener(this))
        mFragment.listProgress?.hideProgress()
        root.addView(mFragment.listProgress)

        return root
    }

}
