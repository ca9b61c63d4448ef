/*
 * Applies a loaded list and its diff to the fragment's adapter, then refreshes the fragment data.
 */
package com.cyvovel.ui.fragment.base

import com.cyvovel.ui.fragment.findCachedViewById
import android.support.v7.widget.RecyclerView
import com.cyvovel.ViewIds
import com.cyvovel.model.base.Checkable
import com.cyvovel.model.viewModel.ViewChatThread
import android.support.v7.util.DiffUtil
import unnamed.Pair2
import unnamed.ValueConsumer

/**
 * Show new threads, keep the current scroll state
 */
internal class ChatThreadsResultConsumer<T>(private val fragment: BaseChatThreadsFragment) : ValueConsumer<Pair2<List<Checkable<ViewChatThread>>, DiffUtil.DiffResult>> {

  override fun accept(result: Pair2<List<Checkable<ViewChatThread>>, DiffUtil.DiffResult>) {
    // Throws if first is null; the adapter data is swapped before the diff is dispatched.
    fragment.adapter.replaceChatThreads(result.first!!)
    fragment.refreshData()
    // Saves the layout manager's state before the notifications run, so the restore below puts the
    // scroll position back after inserts and moves.
    val state = (fragment.findCachedViewById(ViewIds.rvThreads) as RecyclerView?)?.layoutManager?.onSaveInstanceState()
    // A null diff dispatches nothing, and the saved state is still restored.
    result.second?.dispatchUpdatesTo(fragment.adapter as RecyclerView.Adapter<*>)
    (fragment.findCachedViewById(ViewIds.rvThreads) as RecyclerView?)?.layoutManager?.onRestoreInstanceState(state)
  }
}
