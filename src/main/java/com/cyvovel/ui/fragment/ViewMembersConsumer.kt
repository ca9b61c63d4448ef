/*
 * Applies the first load of group members, given as a member list and a Boolean flag, to
 * GroupMembersFragment. A non-empty list replaces the adapter's members, advances the scroll
 * delta, adds the current user when no search is active and dismisses the no-internet dialog. An
 * empty list shows that dialog when the flag is true; otherwise it shows an empty-state view
 * chosen by whether a search is active. In both cases the activity is then told that loading
 * finished, and the refresh spinners and progress view are cleared.
 */
package com.cyvovel.ui.fragment

import android.support.v4.widget.SwipeRefreshLayout
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cyvovel.ViewIds
import com.cyvovel.model.viewModel.ViewMember
import com.cyvovel.ui.component.FtueActionView
import unnamed.Listener2
import unnamed.ValueConsumer

internal class ViewMembersConsumer(private val fragment: GroupMembersFragment) : ValueConsumer<Pair<List<ViewMember>, Boolean>> {

    override fun accept(data: Pair<List<ViewMember>, Boolean>) {
        if (data.first.isNotEmpty()) {
            fragment.adapter.setMembers(data.first)
            fragment.dataHelper.addScrollDelta(data.first.size)
            // The current user is added only to the unfiltered list, so search results contain
            // just the server's matches.
            if (TextUtils.isEmpty(fragment.searchQuery)) {
                fragment.addCurrentUser()
            }
            fragment.noInternetDialog.dismiss()
        } else {
            if (data.second) {
                fragment.noInternetDialog.show(fragment.requireActivity().supportFragmentManager, "")
            } else {
                // With no search query the FTUE view is shown; with a query, the plain empty-list
                // text is shown instead, for example when a search has no matches.
                if (TextUtils.isEmpty(fragment.searchQuery)) {
                    fragment.requireView().findViewById<FtueActionView>(ViewIds.ftue).visibility = View.VISIBLE
                    fragment.requireView().findViewById<TextView>(ViewIds.tvListEmpty).visibility = View.GONE
                } else {
                    fragment.requireView().findViewById<FtueActionView>(ViewIds.ftue).visibility = View.GONE
                    fragment.requireView().findViewById<TextView>(ViewIds.tvListEmpty).visibility = View.VISIBLE
                }
            }
            // onScrollStart runs only for an empty result, whether or not the dialog was shown.
            fragment.dataHelper.onScrollStart()
        }
        (fragment.activity as? Listener2)?.onLoadingFinished()
        fragment.requireView().findViewById<SwipeRefreshLayout>(ViewIds.ftue).isRefreshing = false
        fragment.requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).isRefreshing = false
        fragment.requireView().findViewById<LinearLayout>(ViewIds.progressView).visibility = View.GONE
    }
}
