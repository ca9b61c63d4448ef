/*
 * Shows a scrolling list of posts loaded through a FeedPresenter and lets subclasses tune it
 * through open hooks. onCreateView inflates the layout and finds the RecyclerView;
 * onActivityCreated then runs setupViews, registers local broadcasts, wires the swipe-to-refresh
 * view, builds a new presenter and adapter, and starts the first load unless a subclass skips it.
 * Results come back through handleResponse, which picks a branch by LoadType to replace or
 * diff-update the adapter's posts, adjust the scroll listener's counters and hide progress. The
 * connectivity receiver is registered only between onResume and onPause, while the feed receiver
 * lives from onActivityCreated to onDestroy.
 */
package com.cyvovel.ui.fragment.base

import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.LocalBroadcastManager
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.util.ListUpdateCallback
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.cyvovel.common.android.recyclerView.layoutManager.CustomLinearLayoutManager
import com.cyvovel.model.entity.events.Event
import com.cyvovel.model.entity.group.Group
import com.cyvovel.model.entity.session.UserInfoCache
import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.pro.R
import com.cyvovel.ui.adapter.PostListAdapter
import com.cyvovel.ui.base.BaseActivity
import com.cyvovel.ui.component.ListProgressView
import com.cyvovel.ui.component.NoInternetDialogFragment
import com.cyvovel.ui.component.audio.AudioPlayerManager
import com.cyvovel.util.PostsResult
import com.cyvovel.util.PostsResult.LoadType

import unnamed.AnimateChangesItemAnimator
import unnamed.BooleanCallback
import unnamed.ConnectivityReceiver2
import android.support.v7.util.DiffUtil
import unnamed.EmojiParser
import unnamed.FeedContent
import unnamed.ItemDividerDecoration
import unnamed.NavigationSource
import unnamed.PostListLoader
import unnamed.FeedPresenter
import unnamed.ScreenUtils
import unnamed.SpacingItemDecoration
import com.cyvovel.ui.fragment.setRetryAction

/**
 * Base fragment that displays a feed of posts.
 */

abstract class BaseFeedFragment : Fragment(), FeedContent, SwipeRefreshLayout.OnRefreshListener, BooleanCallback {

    /**
     * Must be assigned before onActivityCreated, which passes it to the new FeedPresenter; reading
     * an unset lateinit property throws.
     */
    lateinit var emojiParser: EmojiParser
    lateinit var adapter: PostListAdapter
    lateinit var layoutManager: LinearLayoutManager
    /**
     * Set in onCreateView, so it is ready when onActivityCreated attaches the layout manager,
     * listeners and adapter.
     */
    lateinit var recyclerView: RecyclerView
    lateinit var postFeedLoader: FeedPresenter
    /** False until onActivityCreated has built the loader. */
    internal val isInitialized get() = ::postFeedLoader.isInitialized

    var progressView: View? = null
        private set
    private var hostActivity: BaseActivity? = null
    var swipeRefreshLayout: SwipeRefreshLayout? = null
        private set
    private var initialized: Boolean = false
    internal var loadingState: ListProgressView? = null
    /**
     * Set on each INIT response to whether it carried posts; a PULL response with hasMore shows
     * the no-internet dialog only while this is false.
     */
    private var hasLoadedData: Boolean = false

    private val noInternetDialog = NoInternetDialogFragment.create()
    private val scrollListener = ProgressScrollListener(this)
    private val connectivityReceiver = ConnectivityReceiver2(this)
    private val feedReceiver = FeedBroadcastReceiver(this)

    internal var group: Group? = null
    internal var event: Event? = null
    /**
     * Read by onCreateView when inflating, so setLayoutIdValue must be called before the view is
     * created to take effect.
     */
    private var layoutId: Int = R.layout.fragment_feed
    protected var loadState: NavigationSource = NavigationSource.UNKNOWN
    protected var headerView: View? = null

    private var viewCache: HashMap<Int, View>? = null

    protected abstract fun createPostSource(): PostListLoader

    protected abstract fun setupViews()

    open fun showNoInternetDialog() {
        noInternetDialog.show(childFragmentManager, "")
    }

    /**
     * Skips the scroll when the layout manager holds no child views, for example before any posts
     * are bound.
     */
    fun scrollToTop() {
        if (recyclerView.layoutManager!!.childCount > 0) {
            recyclerView.scrollToPosition(0)
        }

    }

    /** Shows the stored posts again (a "feedUpdated" broadcast: a post sent, a vote or a reaction stored). */
    fun reloadCachedPosts() {
        postFeedLoader.renewFourth()
    }

    fun fetchPosts() {
        postFeedLoader.renewFirst()
    }

    open fun shouldSkipInitialFetch(): Boolean {
        return false
    }

    open fun isProgressHidden(): Boolean {
        return false
    }

    open fun isHeaderEnabled(): Boolean {
        return true
    }

    open fun isFooterEnabled(): Boolean {
        return false
    }

    open fun createExtraScrollListener(): RecyclerView.OnScrollListener? {
        return null
    }

    open fun onDataLoaded() {}

    open fun onMoreLoaded() {}

    open fun onBeforeRefresh() {}

    open fun findSwipeRefreshLayout(): SwipeRefreshLayout? {
        return null
    }

    open fun isDividerEnabled(): Boolean {
        return true
    }

    open fun shouldShowProgress(): Boolean {
        return false
    }

    open fun onViewPostsChanged(viewPosts: List<ViewPost>) {}

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)

        setupViews()

        noInternetDialog.setRetryAction(ReloadAction(this))

        if (AudioPlayerManager.isBound()) {
            AudioPlayerManager.getInstance().service.clear()
        }
        scrollListener.getScrollOffsetUnit()

        // The unchecked cast throws ClassCastException if the host activity is not a BaseActivity.
        hostActivity = activity as BaseActivity
        // One receiver is registered for four actions; the single unregisterReceiver call in
        // onDestroy removes it for all of them.
        LocalBroadcastManager.getInstance(hostActivity!!).registerReceiver(
                feedReceiver, IntentFilter("feedUpdated"))
        LocalBroadcastManager.getInstance(hostActivity!!).registerReceiver(
                feedReceiver, IntentFilter("reloadFeed"))
        LocalBroadcastManager.getInstance(hostActivity!!).registerReceiver(
                feedReceiver, IntentFilter("reloadAllFeed"))
        LocalBroadcastManager.getInstance(hostActivity!!).registerReceiver(
                feedReceiver, IntentFilter("cloudStorageLimitReached"))

        val swipeView = view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        val externalSwipeView = findSwipeRefreshLayout()

        // When a subclass supplies its own refresh layout, the layout's built-in one is disabled
        // so only the supplied one triggers onRefresh.
        if (externalSwipeView == null) {
            swipeRefreshLayout = swipeView
        } else {
            swipeView?.isEnabled = false
            swipeRefreshLayout = findSwipeRefreshLayout()
        }
        swipeRefreshLayout?.setOnRefreshListener(this)

        progressView = view?.findViewById(R.id.progressView)
        progressView?.visibility = if (shouldShowProgress()) View.VISIBLE else View.GONE

        // If onActivityCreated runs again for the same fragment, the previous presenter is reset
        // and disposed before being replaced, so its work does not outlive it.
        if (::postFeedLoader.isInitialized) {
            postFeedLoader.reset()
            postFeedLoader.disposeAll()
        }
        postFeedLoader = FeedPresenter(emojiParser, this, createPostSource())
        postFeedLoader.setListener(FeedPostsListener(this))

        adapter = PostListAdapter(hostActivity!!)
        adapter.binder.setFragment(this)
        adapter.binder.setEnabled(isHeaderEnabled())
        // headerView is read here, after setupViews, so a subclass can set it in setupViews.
        if (headerView != null) adapter.setHeader(ViewProvider(headerView!!))
        adapter.binder.setMode(loadState)
        adapter.binder.setExpanded(isFooterEnabled())

        layoutManager = CustomLinearLayoutManager(hostActivity)
        recyclerView.setLayoutManager(layoutManager)
        recyclerView.setItemAnimator(AnimateChangesItemAnimator())
        val extraScrollListener = createExtraScrollListener()
        if (extraScrollListener != null) {
            recyclerView.addOnScrollListener(extraScrollListener)
        }
        recyclerView.addOnScrollListener(scrollListener)
        val dividerSize = resources.getDimensionPixelSize(R.dimen.dimen_small)
        recyclerView.addItemDecoration(ItemDividerDecoration(adapter, dividerSize))
        adapter.setFooter(RetryViewCreator(this))
        if (ScreenUtils.isTabletDevice) {
            adapter.binder.refreshSizes()
        }
        if (this.isDividerEnabled()) {
            val dividerMargin = resources.getDimensionPixelSize(R.dimen.dimen_small)
            recyclerView.addItemDecoration(SpacingItemDecoration(adapter, dividerMargin))
        }
        // The adapter is attached last, after the layout manager, animator, scroll listeners and
        // decorations are in place.
        recyclerView.setAdapter(adapter)

        // The first load starts here unless shouldSkipInitialFetch is overridden; its result
        // arrives in handleResponse.
        if (!shouldSkipInitialFetch()) {
            postFeedLoader.renewFirst()
        }
    }

    override fun onConfigurationChanged(configuration: Configuration?) {
        adapter.resetBinder()

        super.onConfigurationChanged(configuration)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(layoutId, container, false)
        recyclerView = view.findViewById(R.id.rvFeed)
        return view
    }

    override fun onDestroy() {
        if (::postFeedLoader.isInitialized) {
            postFeedLoader.reset()
            postFeedLoader.disposeAll()
        }

        // Any exception from unregistering, for example when hostActivity was never set and the !!
        // throws, is swallowed so super.onDestroy still runs.
        try {
            LocalBroadcastManager.getInstance(hostActivity!!).unregisterReceiver(feedReceiver)
        } catch (ex: Exception) {
        }

        if (AudioPlayerManager.isBound()) {
            AudioPlayerManager.getInstance().service.clear()
        }

        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Paired with the registration in onResume, so connectivity changes are received only
        // while the fragment is resumed.
        hostActivity?.unregisterReceiver(connectivityReceiver)
    }

    override fun onResume() {
        super.onResume()
        hostActivity?.registerReceiver(connectivityReceiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
    }

    protected fun setLayoutIdValue(id: Int) {
        layoutId = id
    }

    /**
     * The subclass hook runs first, then the scroll counters are reset, and only then is the
     * reload requested.
     */
    override fun onRefresh() {
        onBeforeRefresh()
        adapter.binder.updateFeatureFlag()
        scrollListener.resetScroll()
        postFeedLoader.renewSecond()
    }

    /**
     * Called with each load result; the LoadType decides whether posts are replaced wholesale,
     * patched with a precomputed diff, or left as they are.
     */
    override fun handleResponse(action: LoadType, responseParams: PostsResult) {
        when (action) {
            LoadType.REFRESH -> {
                // A refresh overwrites the scroll listener's count with the result total, while
                // MORE and PULL add the total to it.
                scrollListener.scrollY = responseParams.total
                adapter.replaceViewPosts(responseParams.viewPosts.orEmpty().toMutableList())
                onDataLoaded()
            }

            LoadType.MORE -> {
                // A non-cached MORE result leaves the list unchanged and shows the retry state;
                // only a cached one updates the posts.
                if (!responseParams.fromCache) {
                    scrollListener.onScrollStart()
                    loadingState?.showRetry()
                } else {
                    scrollListener.addScrollDelta(responseParams.total)
                    if (responseParams.total == 0) {
                        loadingState?.hideProgress()
                    }
                    // The new list is assigned before the diff is dispatched, so the insert and
                    // remove notifications refer to positions in the list the adapter now holds.
                    adapter.viewPosts = responseParams.viewPosts.orEmpty().toMutableList()
                    val diffResult: DiffUtil.DiffResult? = responseParams.diffResult

                    diffResult?.dispatchUpdatesTo(adapter as ListUpdateCallback)
                }
                onMoreLoaded()
            }
            LoadType.PULL, LoadType.INIT -> {
                val isViewPostsEmpty = responseParams.viewPosts.isNullOrEmpty()
                if (action == LoadType.PULL) {
                    swipeRefreshLayout?.isRefreshing = false
                    loadingState?.hideProgress()
                    // Example: a PULL result with hasMore true that arrives before any INIT result
                    // carried posts opens the no-internet dialog.
                    if (responseParams.hasMore && !this.hasLoadedData) {
                        this.showNoInternetDialog()
                    }
                    scrollListener.addScrollDelta(responseParams.total)
                } else {
                    hasLoadedData = !isViewPostsEmpty
                }

                // Posts are replaced only when hasMore is false; with hasMore true the adapter
                // keeps its current list.
                if (!(responseParams.hasMore)) {
                    adapter.replaceViewPosts(responseParams.viewPosts.orEmpty().toMutableList())
                    if (action == LoadType.PULL) {
                        scrollListener.onScrolled(recyclerView, 0, 0)
                    }
                    onDataLoaded()
                }

                // && binds tighter than ||, so progress hides when posts are present, on a PULL
                // without hasMore, or when a subclass hides it; an INIT with no posts and hasMore
                // true keeps it visible.
                if (!isViewPostsEmpty || action == LoadType.PULL && !(responseParams.hasMore) || isProgressHidden()) {
                    progressView?.visibility = View.GONE
                }

                // After an INIT result, a second load is requested right away through renewSecond.
                if (action == LoadType.INIT) {
                    this.initialized = true
                    postFeedLoader.renewSecond()
                }

                // The generic error appears for a non-cached result without hasMore, and only when
                // UserInfoCache reports the normal access type.
                if (!responseParams.fromCache && !responseParams.hasMore && UserInfoCache.isNormalAccessType()) {
                    hostActivity?.showGenericError()
                }
            }
        }
    }

    /**
     * Timestamps are refreshed on every call; only a true flag dismisses the no-internet dialog
     * and starts a new fetch.
     */
    override fun onResult(z: Boolean) {
        adapter.refreshWithTimestamp()

        if (z) {
            this.noInternetDialog.dismiss()
            this.fetchPosts()
        }
    }

    fun addScrollListener(onScrollListener: RecyclerView.OnScrollListener) {
        recyclerView.addOnScrollListener(onScrollListener)
    }

    open fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
