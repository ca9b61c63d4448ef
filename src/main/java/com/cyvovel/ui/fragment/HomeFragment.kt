/*
 * Home tab of the main screen, built on the shared feed base class with the contacts group and a
 * FeedDataSource. The base class's initial fetch is skipped. This fragment fetches at the end of
 * onActivityCreated, after it sets the first-use image, hand icon and text and adds a divider
 * header. Every load and load-more decides again whether the first-use view is shown. A completed
 * load also resets the home counter and broadcasts that the counters changed.
 */
package com.cyvovel.ui.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.cyvovel.ViewIds
import com.cyvovel.application.App
import com.cyvovel.application.Broadcasts
import com.cyvovel.model.entity.group.ContactsGroup
import com.cyvovel.model.entity.session.CountersCache
import com.cyvovel.pro.R
import com.cyvovel.ui.activity.MainActivity
import com.cyvovel.ui.component.MainFTUEView
import com.cyvovel.ui.fragment.base.BaseFeedFragment
import javax.inject.Inject
import unnamed.AccountTypeProvider
import unnamed.FcmPostNotificationCreator
import unnamed.FeedDataSource
import unnamed.MainScreenHost
import unnamed.NavigationSource
import unnamed.ScreenUtils

open class HomeFragment : BaseFeedFragment(), MainScreenHost {
    private val initialTab: MainActivity.Section = MainActivity.Section.HOME

    @Inject
    lateinit var postNotificationHandler: FcmPostNotificationCreator

    @Inject
    lateinit var appSettings: AccountTypeProvider

    override fun isDividerEnabled(): Boolean {
        return false
    }

    override fun createPostSource(): FeedDataSource {
        return FeedDataSource(appSettings)
    }

    override fun shouldSkipInitialFetch(): Boolean {
        return true
    }


    private fun updateFtueVisibility() {
        // Example: no posts on a phone in landscape gives false, so the first-use view is hidden.
        // The same empty list on a tablet shows it.
        val show = adapter.viewPosts.isEmpty() && (ScreenUtils.isTabletDevice || ScreenUtils.isPortrait())
        requireView().findViewById<FrameLayout>(ViewIds.ftueView).visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun setupViews() {
        App.component.inject(this)
    }

    override fun onDataLoaded() {
        // Contacts notifications are cancelled only while this tab is visible to the user.
        if (userVisibleHint) {
            postNotificationHandler.cancel("contacts")
        }

        updateFtueVisibility()

        CountersCache.getInstance().resetHome()
        Broadcasts.broadcastAction("countersUpdated")
    }

    override fun onMoreLoaded() {
        updateFtueVisibility()
    }

    override fun refresh() {
        // With no items, runs a full refresh with the spinner shown. Otherwise it only passes the
        // list to ScreenUtils.setupRecyclerView.
        if (layoutManager.itemCount == 0) {
            swipeRefreshLayout?.isRefreshing = true
            onRefresh()
        } else {
            ScreenUtils.setupRecyclerView(recyclerView, layoutManager)
        }
    }

    override fun getTabState(): MainActivity.Section {
        return initialTab
    }


    override fun shouldShowProgress(): Boolean {
        return true
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireView().findViewById<MainFTUEView>(ViewIds.ivFtue).setImageResource(R.drawable.img_my_world_ftue)
        requireView().findViewById<ImageView>(ViewIds.ivHand).setImageResource(R.drawable.ic_point_right_emoji)
        requireView().findViewById<MainFTUEView>(ViewIds.ivFtue).setText(R.string.ftue_main_pro_home_text)

        adapter.setHeader(DividerViewFactory(this))

        // The fragment must fetch here because shouldSkipInitialFetch returns true. This runs
        // after the header is added.
        fetchPosts()
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        updateFtueVisibility()
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The group, layout id and load state are set before super.onCreateView, so the base
        // inflation sees them.
        group = ContactsGroup.getInstance()
        setLayoutIdValue(R.layout.fragment_home_feed)
        loadState = NavigationSource.HOME

        return super.onCreateView(inflater, container, savedInstanceState)
    }


    override fun onTabHidden() {
        recyclerView.stopScroll()
    }
}
