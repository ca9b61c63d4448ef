package com.cyvovel.ui.fragment

import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import android.widget.LinearLayout
import com.cyvovel.ViewIds
import com.cyvovel.model.entity.session.UserInfoCache
import com.cyvovel.sqlite.model.Community
import unnamed.CommunitiesLoader
import io.reactivex.functions.Consumer

internal class CommunitiesConsumer(private val fragment: CommunitiesFragment) : Consumer<CommunitiesLoader.CommunitiesResult> {
    override fun accept(result: CommunitiesLoader.CommunitiesResult) {
        (fragment.findCachedView(ViewIds.progressView) as LinearLayout).visibility = View.GONE
        (fragment.findCachedView(ViewIds.swipeRefresh) as SwipeRefreshLayout).isRefreshing = false

        // With hideDisallowedGroups set, only communities that allow commenting reach the adapter.
        val communities = if (fragment.hideDisallowedGroups) result.communities.filter { community: Community -> community.canComment() } else result.communities
        fragment.adapter.replaceItems(fragment.filterList(communities, true))

        fragment.headerView?.setCommunities(result.headerCommunities)
        fragment.adapter.d()

        // Uses the unfiltered result, so alerts load even if filtering removed everything. Missing
        // user info counts as groups enabled.
        if (result.communities.isNotEmpty() && UserInfoCache.getUserInfo()?.groupsDisabled() != true)
            fragment.loadGroupAlerts()

        if (!fragment.ftueVisible) {
            fragment.updateFtueGravity(true)
            fragment.reset()
        }

        fragment.errorDialog?.hide()

        // Counts the adapter's items after replacement, not the raw result.
        fragment.updateFtueVisibility(fragment.adapter.items.size)

        // Runs last so the type filter applies to the new items.
        if (fragment.getCommunityTypeFilter().isNotEmpty())
            fragment.adapter.filterByType(fragment.getCommunityTypeFilter())
    }

}
