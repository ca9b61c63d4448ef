/*
 * Shows the fragment's progress view and then calls onRefresh; a missing progress view throws at
 * the !!, so onRefresh is not reached.
 */
package com.cyvovel.ui.fragment.base

import com.cyvovel.ui.fragment.findCachedViewById
import android.view.View
import android.widget.LinearLayout
import com.cyvovel.ViewIds

internal class ShowProgressAction(private val fragment: GroupMembersBaseFragment) : () -> Unit {

    override fun invoke() {
        val progressView = fragment.findCachedViewById(ViewIds.progressView) as LinearLayout?
        progressView!!.visibility = View.VISIBLE
        fragment.onRefresh()
    }
}
