/*
 * Shows the post feed of one group inside a GroupActivity, on top of the shared feed base class.
 * newInstance puts the group into the arguments, and onCreateView copies it into group before the
 * base class builds the view. createPostSource then needs that group to be non-null. The host
 * activity reference is set in onAttach and again in onActivityCreated, and cleared in onDetach.
 * It is used for the empty state, offline errors and finding the refresh layout. After the
 * activity is created, pending post notifications for this group are cancelled.
 */
package com.cyvovel.ui.fragment

import android.content.Context
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyvovel.ViewIds
import com.cyvovel.application.App
import com.cyvovel.model.entity.group.Group
import com.cyvovel.ui.activity.GroupActivity
import com.cyvovel.ui.fragment.base.BaseFeedFragment
import javax.inject.Inject
import unnamed.FcmPostNotificationCreator
import unnamed.GroupPostsProvider
import unnamed.PostListLoader

open class GroupFragment : BaseFeedFragment() {
    private var groupActivity: GroupActivity? = null

    @Inject
    lateinit var postNotificationHandler: FcmPostNotificationCreator

    override fun isDividerEnabled(): Boolean {
        return false
    }

    override fun createPostSource(): PostListLoader {
        // Throws if group is still null when the base class asks for a source.
        return GroupPostsProvider(group!!._id())
    }

    override fun findSwipeRefreshLayout(): SwipeRefreshLayout? {
        // The refresh layout is looked up in the activity's view hierarchy, not the fragment's. It
        // is null before attach and after detach.
        return if (groupActivity != null) groupActivity!!.findViewById(ViewIds.swipeRefreshLayout) else null
    }

    override fun setupViews() {
        App.component.inject(this)
    }

    override fun onDataLoaded() {
        groupActivity?.showEmptyState(adapter.itemCount == 0)
    }

    override fun showNoInternetDialog() {
        groupActivity?.showOfflineError()
    }

    override fun shouldShowProgress(): Boolean {
        return true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Set before calling super, so the host is already available to any override run during
        // the base setup.
        groupActivity = getActivity() as GroupActivity?
        super.onActivityCreated(savedInstanceState)
        group?.let { postNotificationHandler.cancel(it._id()) }
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is GroupActivity) {
            groupActivity = context
        }
    }

    override fun onDetach() {
        groupActivity = null
        super.onDetach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val arguments = arguments

        if (arguments != null) {
            // Arguments without a group entry throw here. With no arguments at all, group keeps
            // its current value.
            group = arguments.getParcelable<Group>("group")!!
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    companion object Factory {

        fun newInstance(group: Group): GroupFragment {
            val tagFragment = GroupFragment()
            val args = Bundle()
            args.putParcelable("group", group)
            tagFragment.arguments = args
            return tagFragment
        }
    }
}
