/*
 * Retry action for a chat threads fragment. It makes the progress view and the swipe refresh
 * layout visible again, then calls onRefresh to reload; requireView throws if the fragment has no
 * view.
 */
package com.cyvovel.ui.fragment.base

import com.cyvovel.ui.fragment.requireView
import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import android.widget.LinearLayout
import com.cyvovel.ViewIds

internal class ShowLoadingAction(private val fragment: BaseChatThreadsFragment) : Function0<Unit> {
    override fun invoke() =  with(fragment) {
        requireView().findViewById<LinearLayout>(ViewIds.progressView).visibility = View.VISIBLE
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).visibility = View.VISIBLE
        onRefresh()
    }

}
