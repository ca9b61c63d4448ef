/*
 * Applies a loaded CommunitiesResult to a CommunitiesFragment. It hides the progress view, fills
 * the adapter with the confirmed communities, hands the unconfirmed ones to the header and
 * restores any selected ids. Then it either resets the fragment or loads group alerts.
 */
package com.cyvovel.ui.fragment

import android.view.View
import android.widget.LinearLayout
import com.cyvovel.ViewIds
import com.cyvovel.model.entity.session.UserInfoCache
import unnamed.CommunitiesRepository
import unnamed.ValueConsumer

internal class CommunitiesConsumer(private val fragment: CommunitiesFragment,
                                   private val shouldReload: Boolean) : ValueConsumer<CommunitiesRepository.CommunitiesResult> {

    override fun accept(result: CommunitiesRepository.CommunitiesResult) {
        fragment.requireView().findViewById<LinearLayout>(ViewIds.progressView).visibility = View.GONE
        // When commentableOnly is set, only communities whose canComment() is true are listed, and
        // the FTUE visibility check uses that filtered count.
        val confirmed = if (fragment.commentableOnly) result.confirmed.filter { it.canComment() }
        else result.confirmed
        fragment.adapter.items = fragment.mapCheckables(confirmed, false)
        fragment.updateFtueVisibility(confirmed.size)
        fragment.adapter.notifyDataSetChanged()
        fragment.headerView?.setCommunities(result.unconfirmed)
        fragment.listProgress?.hideRetry()
        if (fragment.groupIds.isNotEmpty()) {
            fragment.adapter.setSelectedIds(fragment.groupIds)
        }
        if (shouldReload) {
            fragment.reset()
        } else if (!result.confirmed.isEmpty()) {
            val user = UserInfoCache.getUserInfo()
            if (user == null || !user.groupsDisabled()) {
                fragment.loadGroupAlerts()
            }
        }
    }
}
