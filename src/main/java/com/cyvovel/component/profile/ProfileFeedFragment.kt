/*
 * Shows a group's post feed inside the profile screen. Its inputs travel through the fragment
 * arguments: the secondary constructor packs group, user id, user name and the public-only flag
 * into a Bundle. onActivityCreated unpacks them before calling super, so the base class already
 * sees the group and filter state when it sets up the feed. createPostSource builds the feed from
 * the group id and user id. onViewPostsChanged empties the post list for contacts groups while
 * showAllPosts is true.
 */
package com.cyvovel.component.profile

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import com.cyvovel.application.App
import com.cyvovel.model.entity.group.Group
import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.ui.fragment.base.BaseFeedFragment
import unnamed.FragmentCallback
import unnamed.HeaderFooterAdapter
import unnamed.PostFeedSource2

class ProfileFeedFragment() : BaseFeedFragment() {

    /**
     * Values go into arguments rather than fields so they survive the system recreating the
     * fragment through the no-arg constructor.
     */
    @SuppressLint("ValidFragment")
    constructor(group: Group, userId: String, userName: String, publicPostsOnly: Boolean) : this() {
        val arguments = Bundle()
        arguments.putParcelable(PARAM_GROUP, group)
        arguments.putString(PARAM_USER_ID, userId)
        arguments.putString(PARAM_USER_NAME, userName)
        arguments.putBoolean(PARAM_PUBLIC_POSTS_ONLY, publicPostsOnly)
        setArguments(arguments)
    }

    /**
     * The header is enabled only when the fragment was created with the public-only flag.
     */
    public override fun isHeaderEnabled(): Boolean {
        return publicPostsOnly
    }

    override fun isDividerEnabled(): Boolean {
        return true
    }

    override fun setupViews() {
        App.component.inject(this)
    }

    private var userId: String? = null

    private var userName: String? = null

    private var publicPostsOnly: Boolean = false

    /**
     * Starts as true, is overwritten with publicPostsOnly in onActivityCreated, and is set to
     * false by enableAllPosts.
     */
    private var showAllPosts: Boolean = true

    /**
     * The hosting activity must implement FragmentCallback; otherwise the first access throws a
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    private val attachListener by lazy { activity as FragmentCallback<ProfileFeedFragment> }

    /**
     * The host must be a ProfileActivity. When its fabMenuListener is null,
     * createExtraScrollListener returns null and no extra listener is added.
     */
    private val feedActions by lazy { (activity as ProfileActivity).fabMenuListener }

    /**
     * Stores the header in the base class's headerView field and gives the adapter a provider that
     * reads that field each time. It then scrolls to the top so the header is visible.
     */
    fun setupHeader(headerView: View) {
        this.headerView = headerView
        adapter.setHeader(HeaderFooterAdapter.HeaderProvider { this@ProfileFeedFragment.headerView })
        recyclerView.scrollToPosition(0)
    }

    /**
     * Disables the contacts-group clearing in onViewPostsChanged and asks the loader to renew its
     * posts.
     */
    fun enableAllPosts() {
        showAllPosts = false
        postFeedLoader.renewFourth()
    }

    /**
     * The incoming list is cast and cleared in place, so the caller's own list is emptied. For
     * example, with showAllPosts true and a contacts group, 20 posts become 0.
     */
    override fun onViewPostsChanged(posts: List<ViewPost>) {
        val viewPosts = posts as MutableList<ViewPost>
        // filter profile posts
        if (showAllPosts && group != null && group!!.isContacts) {
            viewPosts.clear()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        arguments?.apply {
            group = getParcelable<Group?>(PARAM_GROUP)
            userId = getString(PARAM_USER_ID)
            userName = getString(PARAM_USER_NAME)
            // A missing flag defaults to false, which also leaves showAllPosts false for this
            // fragment.
            publicPostsOnly = getBoolean(PARAM_PUBLIC_POSTS_ONLY, false)
            // reset the post filter from the arguments
            showAllPosts = publicPostsOnly
        }

        super.onActivityCreated(savedInstanceState)
        // The host callback is notified only when a group was supplied.
        if (group != null) {
            attachListener.onFragment(this)
        }
    }

    override fun createExtraScrollListener(): RecyclerView.OnScrollListener? {
        return feedActions?.createScrollListener()
    }

    /**
     * Requires a non-null group; a missing user id is passed as an empty string.
     */
    override fun createPostSource(): PostFeedSource2 {
        return PostFeedSource2(group!!._id(), userId ?: "")
    }

    override fun isProgressHidden(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * Keys must stay the same, because saved argument bundles are read back with them.
         */
        private const val PARAM_GROUP = "group"

        private const val PARAM_USER_ID = "userId"

        private const val PARAM_USER_NAME = "userName"

        private const val PARAM_PUBLIC_POSTS_ONLY = "nsfw"

    }
}
