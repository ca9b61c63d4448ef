/*
 * Applies a search result to the search fragment. The pair's first value is the member list, or
 * null on failure; a true second value makes the whole result ignored. A list extends the scroll
 * listener and fills the adapter, while null resets paging and opens the no-internet dialog.
 * Afterwards the activity, if it is an OnSearchViewListener, is told to finish and all loading
 * indicators are hidden.
 */
package com.cyvovel.ui.fragment

import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cyvovel.ViewIds
import com.cyvovel.model.viewModel.ViewMember
import com.cyvovel.ui.component.FtueActionView
import io.reactivex.functions.Consumer
import unnamed.OnSearchViewListener
import unnamed.Pair2

internal class GuestsResultConsumer(private val fragment: SearchFragment) : Consumer<Pair2<List<ViewMember?>?, Boolean>?> {
    override fun accept(result: Pair2<List<ViewMember?>?, Boolean>?) {
        // A true flag returns before anything is touched, so spinners and refresh state stay as
        // they are; a null result passes this check and throws below.
        if (result?.second == true) {
            return
        }

        if (result!!.first != null) {
            fragment.scrollListener.addScrollDelta(result.first?.size!!)

            val mTvListEmpty = fragment.findCachedView(ViewIds.tvListEmpty) as TextView
            // The empty-state text shows only for a list of size zero, for example three members
            // hide it.
            mTvListEmpty.visibility = if (result.first != null && result.first!!.isEmpty()) View.VISIBLE else View.GONE
            fragment.adapter.setMembers(result.first!!.filterNotNull())
        } else {
            val mTvListEmpty = fragment.findCachedView(ViewIds.tvListEmpty) as TextView
            mTvListEmpty.visibility = View.GONE
            fragment.scrollListener.reset()
            fragment.noInternetDialog.show(fragment.requireActivity().supportFragmentManager, "")
        }

        if (fragment.activity is OnSearchViewListener) {
            (fragment.activity as OnSearchViewListener).onFinish()
        }

        // Both lookups use the same id, so one view is hidden and has its refreshing state
        // cleared.
        val mFtue = fragment.findCachedView(ViewIds.ftue) as FtueActionView
        mFtue.visibility = View.GONE
        val mFtueb = fragment.findCachedView(ViewIds.ftue) as FtueActionView
        mFtueb.setRefreshing(false)

        val mSwipeRefresh = fragment.findCachedView(ViewIds.swipeRefresh) as SwipeRefreshLayout
        mSwipeRefresh.isRefreshing = false
        val mProgressView = fragment.findCachedView(ViewIds.progressView) as LinearLayout
        mProgressView.visibility = View.GONE
    }
}
