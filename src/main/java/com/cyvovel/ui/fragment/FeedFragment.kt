/*
 * Feed fragment hosted by FeedActivity, which supplies the feed request, an extra scroll listener,
 * and the empty-state and offline handling. The activity reference is set in onAttach and
 * onActivityCreated and cleared in onDetach.
 */
package com.cyvovel.ui.fragment

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyvovel.application.App
import com.cyvovel.ui.activity.FeedActivity
import com.cyvovel.ui.fragment.base.BaseFeedFragment
import unnamed.PostListLoader

class FeedFragment : BaseFeedFragment() {

	private var activity: FeedActivity? = null

	// Cache of looked-up views, emptied when the view is destroyed
	private var viewCache: HashMap<Int, View?>? = null

	override fun createPostSource(): PostListLoader {
		// Throws if no FeedActivity is held, since !! applies to the null result.
		return this.activity?.createFeedRequest()!!
	}

	override fun createExtraScrollListener(): RecyclerView.OnScrollListener? {
		return this.activity?.feedPresenter
	}

	override fun setupViews() {
		App.component.inject(this)
	}

	override fun onDataLoaded() {
		// The empty state is shown only when the adapter has no items.
		activity?.updateEmptyState(adapter.itemCount == 0)
	}

	override fun showNoInternetDialog() {
		activity?.showNoInternetDialog()
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		// Unlike EventFragment, this cast is not nullable, so it throws when there is no
		// FeedActivity host.
		this.activity = getActivity() as FeedActivity
		super.onActivityCreated(savedInstanceState)
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		if (context is FeedActivity) {
			this.activity = context
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		// Both extensions below return null, so headerView ends as null either way.
		setHeaderView(activity?.getHeaderView())
		setHeaderView(activity?.getFooterView())
		return super.onCreateView(inflater, container, savedInstanceState)
	}

	override fun onDetach() {
		this.activity = null
		super.onDetach()
	}

	override fun clearViewCache() {
		viewCache?.clear()
	}

	override fun onDestroyView() {
		super.onDestroyView()
		clearViewCache()
	}

	// FeedActivity's screen puts no views above or below the list.
	private fun FeedActivity.getHeaderView(): View? = null

	private fun FeedActivity.getFooterView(): View? = null

	// An extension, so its JVM name does not clash with the headerView setter.
	private fun FeedFragment.setHeaderView(view: View?) {
		headerView = view
	}
}
