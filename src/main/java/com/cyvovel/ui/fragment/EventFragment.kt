/*
 * Feed fragment for one event. It reads the group and event from its arguments, builds an
 * EventFeedLoader from their ids, and passes feed outcomes to its EventActivity. The activity
 * reference is set in onAttach and again in onActivityCreated, and it is cleared in onDetach. Each
 * callback that uses the reference does nothing while it is null.
 */
package com.cyvovel.ui.fragment

import android.content.Context
import com.cyvovel.ui.activity.findCachedViewById
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyvovel.ViewIds
import com.cyvovel.application.App
import com.cyvovel.model.entity.events.Event
import com.cyvovel.model.entity.group.Group
import com.cyvovel.ui.activity.EventActivity
import com.cyvovel.ui.fragment.base.BaseFeedFragment
import unnamed.EventFeedLoader
import unnamed.NavigationSource
import unnamed.PostListLoader

/**
 * [BaseFeedFragment] subclass for an event's feed.
 */
class EventFragment : BaseFeedFragment() {


	private var activity: EventActivity? = null

	// Cache of looked-up views, emptied when the view is destroyed
	private var viewCache: HashMap<Int, View?>? = null

	override fun createPostSource(): PostListLoader {
		// Both group and event must already have been set by onCreateView from the arguments; a
		// missing one throws here.
		return EventFeedLoader(group!!._id(), event!!.id)
	}

	override fun findSwipeRefreshLayout(): SwipeRefreshLayout? {
		// The swipe layout lives in the activity's layout, not the fragment's, and is null while
		// no EventActivity is held.
		return activity?.findCachedViewById(ViewIds.swipeRefreshLayout) as SwipeRefreshLayout?
	}

	override fun setupViews() {
		App.component.inject(this)
	}

	override fun onDataLoaded() {
		// Invite members is shown only while the adapter holds no items.
		activity?.setInviteMembersVisible(adapter.itemCount == 0)
	}

	override fun showNoInternetDialog() {
		activity?.showOfflineError()
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		// Throws ClassCastException if the host is a non-null activity of another type.
		this.activity = getActivity() as EventActivity?
		super.onActivityCreated(savedInstanceState)
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		if (context is EventActivity) {
			activity = context
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		// The arguments are read before super.onCreateView, so group and event are set when the
		// base class builds its view; a missing parcelable throws on !!.
		loadState = NavigationSource.EVENT
		val args = arguments
		if (args != null) {
			group = args.getParcelable<Group>("group")!!
			event = args.getParcelable<Event>("Event")!!
		}

		return super.onCreateView(inflater, container, savedInstanceState)
	}

	override fun onDetach() {
		this.activity = null
		super.onDetach()
	}

	override fun isDividerEnabled(): Boolean
		= false

	override fun clearViewCache() {
		viewCache?.clear()
	}

	override fun onDestroyView() {
		super.onDestroyView()
		clearViewCache()
	}

	/** Loads the event feed again, as a pull to refresh does. */
	fun refreshFeed() = onRefresh()

	companion object Factory {

		fun newInstance(event: Event, group: Group): EventFragment {
			val fragment = EventFragment()
			val args = Bundle()
			args.putParcelable("group", group)
			args.putParcelable("Event", event)
			fragment.arguments = args
			return fragment
		}

	}
}
