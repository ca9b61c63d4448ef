/*
 * Shows notifications in a paged, swipe-refreshable list, optionally tied to a page passed in the
 * arguments. onActivityCreated must run after the view exists: it injects the repository, wires
 * both refresh layouts, the post button, the adapter, the decorations and the paging scroll
 * listener, then starts the first load. Each load builds its data on an io thread and hands the
 * result to a helper consumer on the main thread, with the subscription added to disposables. A
 * local receiver registered for two reload actions is removed in onDestroy.
 */
package com.cyvovel.ui.fragment

import android.content.IntentFilter
import android.os.Bundle
import android.support.v4.content.LocalBroadcastManager
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.cyvovel.ViewIds
import com.cyvovel.application.App
import com.cyvovel.common.android.recyclerView.layoutManager.CustomLinearLayoutManager
import com.cyvovel.model.entity.group.ContactsGroup
import com.cyvovel.model.entity.notification.NetworkNotification
import com.cyvovel.model.entity.notification.Notification
import com.cyvovel.model.entity.session.UserInfoCache
import com.cyvovel.pro.R
import com.cyvovel.sqlite.model.Page
import com.cyvovel.ui.activity.MainActivity
import com.cyvovel.ui.adapter.NotificationAdapter
import com.cyvovel.ui.base.BaseActivity
import com.cyvovel.ui.component.ListProgressView
import com.cyvovel.util.TeamColorHelper
import unnamed.AnimateChangesItemAnimator
import unnamed.AppPreferences
import unnamed.Converter2
import unnamed.DisposableFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.MainScreenHost
import unnamed.NotificationCenterHelper
import unnamed.NotificationRepository
import unnamed.ScreenUtils
import unnamed.SpacingItemDecoration
import unnamed.ViewStyler
import io.reactivex.Maybe
import io.reactivex.Single
import unnamed.ValueConsumer

class NotificationsFragment : DisposableFragment(), SwipeRefreshLayout.OnRefreshListener, MainScreenHost {

    /**
     * Set by helper classes through setNextPageLink; this class never reads it.
     */
    internal var nextPageLink: String? = null

    /**
     * True when the last count given to updateFtueVisibility was zero; refreshFtue uses it to
     * choose which layout must exist.
     */
    private var ftueVisible: Boolean = false
    var listProgress: ListProgressView? = null
    /**
     * Read from the "page" argument. When set, the first load returns nothing and the post button
     * stays hidden.
     */
    @JvmField internal var page: Page? = null
    internal var hostActivity: BaseActivity? = null
    /**
     * Scroll listener that drives paging; it is reset before each full load so paging starts over.
     */
    internal val presenter = NotificationsPagingListener(this)
    /**
     * Injected in onActivityCreated; reading it earlier throws because it is lateinit.
     */
    lateinit var notificationDataSource: NotificationRepository
    internal var adapter: NotificationAdapter? = null
    lateinit var networkNotificationMapper: Converter2<NetworkNotification, Notification>
    private var layoutManager: LinearLayoutManager? = null
    /**
     * One receiver serves both reload actions registered in onActivityCreated.
     */
    private val receiver = NotificationsReceiver(this)

    override fun isLoading(): Boolean {
        return false
    }

    /**
     * First load: paging is reset, the stored list is built on io and handed to
     * NotificationsConsumer; failures are only logged.
     */
    private fun fetchNotifications() {
        presenter.reset()
        val disp = Single.fromCallable(NotificationListCallable(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NotificationsConsumer(this),
                ErrorLogConsumer.instance
            )
        disposables.add(disp)
    }

    private fun injectDependencies() {
        App.component.inject(this)
    }

    fun refreshFtue() {
        // Refreshes only when the layout for the current state is in the view; with no view
        // attached, nothing happens.
        if (ftueVisible) {
            if (view?.findViewById<View>(ViewIds.ftueView) != null) {
                onRefresh()
            }
        } else {
            if (view?.findViewById<View>(ViewIds.swipeRefresh) != null) {
                onRefresh()
            }
        }
    }

    override fun refresh() {
        val rv = requireView().findViewById<RecyclerView>(ViewIds.rvNotification)
        // Needs layoutManager from onActivityCreated, otherwise the !! throws.
        ScreenUtils.setupRecyclerView(rv, layoutManager!!)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The host must be a BaseActivity, otherwise the cast throws.
        hostActivity = activity as BaseActivity?
        injectDependencies()
        NotificationCenterHelper.clearBadges()
        if (arguments != null) {
            page = arguments!!.getParcelable("page")
        }
        requireView().findViewById<View>(ViewIds.btnPostToMW).setOnClickListener(ContextClickListener(this))
        // The same receiver is registered for both actions, so the single unregister in onDestroy
        // removes both.
        LocalBroadcastManager.getInstance(hostActivity!!)
            .registerReceiver(receiver, IntentFilter("reloadAllFeed"))
        LocalBroadcastManager.getInstance(hostActivity!!)
            .registerReceiver(receiver, IntentFilter("reloadNotifications"))
        val swipeRefresh = requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh)
        // Both the list layout and the ftue layout trigger the same full reload.
        swipeRefresh.setOnRefreshListener(this)
        val ftueView = requireView().findViewById<SwipeRefreshLayout>(ViewIds.ftueView)
        ftueView.setOnRefreshListener(this)

        val postTo = requireView().findViewById<Button>(ViewIds.btnPostToMW)
        // Fills the post label's placeholder with the contacts group's name.
        val btnPostToMWText = String.format(
            hostActivity!!.getString(R.string.common_post_to), ContactsGroup.getInstance().name()
        )
        postTo.text = btnPostToMWText

        ViewStyler.setRippleBackground(postTo, TeamColorHelper.getTeamColor())

        adapter = NotificationAdapter(hostActivity!!, notificationDataSource)
        if (page != null) {
            adapter?.setPage(page!!)
        }

        // ErrorViewProvider supplies the list footer.
        adapter?.setFooter(ErrorViewProvider(this))

        layoutManager = CustomLinearLayoutManager(hostActivity)
        val rv = requireView().findViewById<RecyclerView>(ViewIds.rvNotification)
        rv.layoutManager = layoutManager
        rv.itemAnimator = AnimateChangesItemAnimator()
        rv.adapter = adapter
        // Paging is driven by scroll events through presenter.
        rv.addOnScrollListener(presenter)

        val headerMargin = this.resources.getDimensionPixelSize(R.dimen.dimen_small)
        rv.addItemDecoration(SpacingItemDecoration(adapter!!, headerMargin))

        val dayGroupMargin = this.resources.getDimensionPixelSize(R.dimen.dimen_small)
        rv.addItemDecoration(SpacingItemDecoration(adapter!!, dayGroupMargin))

        // Runs last, so the adapter and list are in place when results arrive.
        fetchNotifications()
        AppPreferences.markAppRateTaskCompleted()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_notifications, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses hostActivity from onActivityCreated; the !! throws if onDestroy runs without it.
        LocalBroadcastManager.getInstance(hostActivity!!).unregisterReceiver(receiver)
    }

    override fun onTabHidden() {
        // Stops any fling while the tab is hidden; does nothing if there is no view.
        view?.findViewById<RecyclerView>(ViewIds.rvNotification)?.stopScroll()
    }

    //displays the Ftue view if all messages were removed
    internal fun updateFtueVisibility(count: Int) {
        // For example, a count of 0 shows the ftue view and a count of 3 hides it.
        ftueVisible = count == 0
        view?.findViewById<View>(ViewIds.ftueView)?.visibility = if (ftueVisible) View.VISIBLE else View.GONE
        // Hides the post button for a paged list, or for an empty list when the user lacks normal
        // access; nothing here shows it again.
        if (page != null || ftueVisible && !UserInfoCache.isNormalAccessType()) {
            requireView().findViewById<View>(ViewIds.btnPostToMW).visibility = View.GONE
        }
    }

    /**
     * Loads the next page from offset. Unlike onRefresh, it leaves the paging state untouched.
     */
    // The names the list's consumers and paging listener call.
    internal fun applyFtueState(count: Int) = updateFtueVisibility(count)

    /**
     * Exposes the injected repository to the helper classes.
     */
    internal val dataSource: NotificationRepository
        get() = notificationDataSource

    internal fun reloadPage(offset: Int) = loadNotificationsPage(offset)

    internal fun loadNotificationsPage(offset: Int) {
        // Loads one page at the given offset as a Maybe, so the load can complete without a value;
        // results go to NotificationsPageConsumer and errors to NotificationsErrorHandler.
        val disp =
            ValueConsumer.subscribeOrNull(Maybe.fromCallable(NotificationsPageLoader(this, offset))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()), NotificationsPageConsumer(this),
                    NotificationsErrorHandler(this)
                )
        disposables.add(disp)
    }

    override fun onRefresh() {
        // Full reload: paging restarts before NotificationsPageLoader2 runs on io.
        presenter.reset()

        val disp =
            Single.fromCallable(NotificationsPageLoader2(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NotificationsLoadConsumer(this),
                    NotificationsErrorConsumer(this)
                )
        disposables.add(disp)
    }

    /**
     * Identifies this screen as the notifications section.
     */
    override fun getTabState(): MainActivity.Section = MainActivity.Section.NOTIFICATIONS

    companion object {
        // Accessors the paging helper classes call.
        fun getPage(fragment: NotificationsFragment) = fragment.page
        /**
         * Lets helper classes read and reset the paging listener.
         */
        fun getPresenter(fragment: NotificationsFragment) = fragment.presenter
        fun setNextPageLink(fragment: NotificationsFragment, nextPageLink: String?) {
            fragment.nextPageLink = nextPageLink
        }


        /**
         * The "page" argument set here is read back in onActivityCreated.
         */
        fun newInstance(page: Page): NotificationsFragment {
            val fragment = NotificationsFragment()
            val args = Bundle()
            args.putParcelable("page", page)
            fragment.arguments = args
            return fragment
        }
    }

}
