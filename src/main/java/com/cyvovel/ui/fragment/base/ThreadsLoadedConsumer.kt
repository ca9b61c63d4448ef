/*
 * Handles a full reload. It hides the footer progress, replaces every adapter item, then calls
 * refreshData and onRefresh.
 */
package com.cyvovel.ui.fragment.base

import android.view.View
import android.widget.LinearLayout
import com.cyvovel.ViewIds
import com.cyvovel.model.base.Checkable
import com.cyvovel.model.viewModel.ViewChatThread
import unnamed.ValueConsumer

internal class ThreadsLoadedConsumer(private val fragment: BaseChatThreadsFragment) : ValueConsumer<List<Checkable<ViewChatThread>>> {
    override fun accept(threads: List<Checkable<ViewChatThread>>) {
        fragment.listProgress?.hideProgress()
        fragment.adapter.setItems(threads)
        fragment.refreshData()
        fragment.onRefresh()
        // The progress view is hidden only when threads came back, so an empty result leaves it
        // showing; a null view is skipped.
        if (threads.isNotEmpty())
            fragment.view?.findViewById<LinearLayout>(ViewIds.progressView)?.visibility = View.GONE
    }

}
