/*
 * Applies a GroupMembersCallable result to an AdminsFragment's views. The list, scroll position
 * and empty label are updated when members arrive. The no-internet dialog is shown when they
 * don't. Afterwards the loading indicators are cleared and the activity's search callback is
 * finished.
 */
package com.cyvovel.ui.fragment

import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cyvovel.ViewIds
import com.cyvovel.model.viewModel.ViewMember
import com.cyvovel.ui.component.FtueActionView
import unnamed.OnSearchViewListener
import unnamed.Pair2
import unnamed.ValueConsumer

class GroupMembersResultConsumer(val fragment: AdminsFragment) : ValueConsumer<Pair2<List<ViewMember>?, Boolean>> {
	override fun accept(pair: Pair2<List<ViewMember>?, Boolean>) {
		// second must be non-null. When it is true (a cached response), nothing changes, and the
		// progress views stay as they are.
		val response = pair.second!!
		if (response) {
			return
		}

		val viewMembers = pair.first

		if (viewMembers != null) {
			// The scroll listener advances by the number received, so 20 members adds 20. The
			// empty label shows only for an empty list.
			fragment.scrollListener.addScrollDelta( viewMembers.size )
			fragment.requireView().findViewById<TextView>(ViewIds.tvListEmpty).visibility = if (viewMembers.isEmpty()) View.VISIBLE else View.GONE
			fragment.adapter.setMembers(viewMembers)
		} else {
			// With no members, the empty text is hidden, scrolling restarts and noInternetDialog is
			// shown.
			fragment.requireView().findViewById<TextView>(ViewIds.tvListEmpty).visibility = View.GONE
			fragment.scrollListener.onScrollStart()
			fragment.noInternetDialog.show( fragment.baseActivity.supportFragmentManager, "")
		}
		(fragment.baseActivity as? OnSearchViewListener)?.onFinish()
		// Every non-cached result ends here, hiding the FTUE view and stopping the swipe and
		// progress indicators.
		val ftueActionView = fragment.requireView().findViewById<FtueActionView>(ViewIds.ftue)
		ftueActionView.visibility = View.GONE
		ftueActionView.isRefreshing = false
		val swipeRefreshLayout = fragment.requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh)
		swipeRefreshLayout.isRefreshing = false

		fragment.requireView().findViewById<LinearLayout>(ViewIds.progressView).visibility = View.GONE
	}
}
