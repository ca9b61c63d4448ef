/*
 * Builds the view thread list from the fragment's thread data, applies the fragment filter, and
 * diffs the result against the adapter's current threads. It returns the list and the diff
 * together for ChatThreadsResultConsumer to apply.
 */
package com.cyvovel.ui.fragment.base

import com.cyvovel.model.base.Checkable
import com.cyvovel.model.viewModel.ViewChatThread
import java.util.concurrent.Callable
import unnamed.ChatThreadDiffCallback
import android.support.v7.util.DiffUtil
import unnamed.Pair2

internal class ChatThreadsLoadTask(private val fragment: BaseChatThreadsFragment) : Callable<Pair2<List<Checkable<ViewChatThread>>, DiffUtil.DiffResult>> {

  override fun call(): Pair2<List<Checkable<ViewChatThread>>, DiffUtil.DiffResult> {
    val list = fragment.mapToViewThreads(fragment.threadList, false)
    // Records the count from before applyFilter(list) runs.
    fragment.scrollListener.scrollY = list.size
    fragment.applyFilter(list)
    // The old list is the adapter's current chatThreads, so this diff must be computed before the
    // consumer replaces them.
    val diffResult = DiffUtil.calculateDiff(ChatThreadDiffCallback(list, fragment.adapter.chatThreads))
    return Pair2(list, diffResult)
  }
}
