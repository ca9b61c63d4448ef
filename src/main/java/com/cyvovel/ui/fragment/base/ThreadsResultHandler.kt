/*
 * Applies a refresh result to the fragment's views: loading indicators are cleared on every
 * outcome, then either the new items are shown or a failure is reported. With items, the list is
 * made visible, the no-internet dialog is dismissed and the adapter is refilled. With no items,
 * the Boolean chooses between the no-internet dialog and the activity's offline error.
 */
package com.cyvovel.ui.fragment.base

import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.cyvovel.ViewIds
import com.cyvovel.model.base.Checkable
import com.cyvovel.model.viewModel.ViewChatThread
import io.reactivex.functions.Consumer
import unnamed.Pair2
import com.cyvovel.ui.fragment.onLoadComplete

internal class ThreadsResultHandler(

        private val owner: BaseChatThreadsFragment

) : Consumer<Pair2<List<Checkable<ViewChatThread>>?, Boolean?>> {

    override fun accept(pair: Pair2<List<Checkable<ViewChatThread>>?, Boolean?>) {

        val viewItems = pair.first
        val failed = pair.second

        // The spinner, pull-to-refresh indicator and list progress row are cleared on every outcome.
        val loading = owner.view?.findViewById<LinearLayout>(ViewIds.progressView)
        loading?.visibility = View.GONE

        val refresh = owner.view?.findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh)
        refresh?.isRefreshing = false

        owner.getListProgress()?.hideProgress()

        if (viewItems != null) {

            val s = owner.view?.findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh)
            s?.visibility = View.VISIBLE

            // Dismissing here closes a no-internet dialog left open by an earlier failed load
            // before the adapter receives the new list.
            BaseChatThreadsFragment.getNoInternetDialog(owner).dismiss()
            owner.getAdapter().setItems(viewItems)
            owner.refreshData()
        } else {

            if (failed == true) {
                // The no-internet dialog takes over the screen only when the adapter is empty;
                // with items already shown, a no-network failure keeps them and shows no message.
                if (owner.getAdapter().itemCount == 0) {

                    val ltrl = owner.view?.findViewById<LinearLayout>(ViewIds.progressView)
                    if (ltrl != null) {
                        ltrl.visibility = View.GONE
                    }

                    val rlvw = owner.view?.findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh)
                    if (rlvw != null) {
                        rlvw.visibility = View.GONE
                    }

                    val rltv = owner.view?.findViewById<RelativeLayout>(ViewIds.ftueViewLayout)
                    if (rltv != null) {
                        rltv.visibility = View.GONE
                    }
                    BaseChatThreadsFragment.getNoInternetDialog(owner).show(owner.baseActivity.supportFragmentManager, "")
                }
            } else {
                // A false or null flag, meaning the failure was not marked as no-network, shows
                // the activity's offline error instead.
                owner.baseActivity.showOfflineError()
            }
            // Only failed loads notify the scroll listener here; the success path calls
            // refreshData instead.
            BaseChatThreadsFragment.getScrollListener(owner).onLoadComplete()
        }

        if (!BaseChatThreadsFragment.isLoading(owner)) {
            BaseChatThreadsFragment.setLoading(owner, true)
        }
    }
}
