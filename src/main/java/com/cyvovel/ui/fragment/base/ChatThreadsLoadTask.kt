package com.cyvovel.ui.fragment.base

import com.cyvovel.model.base.Checkable
import com.cyvovel.model.viewModel.ViewChatThread
import java.util.concurrent.Callable
import unnamed.ChatThreadDiffCallback
import unnamed.DiffUtils
import unnamed.Pair2

internal class ChatThreadsLoadTask(private val fragment: BaseChatThreadsFragment) : Callable<Pair2<List<Checkable<ViewChatThread>>, DiffUtils.ChatFeedResult>> {

  override fun call(): Pair2<List<Checkable<ViewChatThread>>, DiffUtils.ChatFeedResult> {
    val list = fragment.mapToViewThreads(fragment.threadList, false)
    // The offset is the mapped thread count, set before applyFilter runs.
    fragment.scrollListener.scrollY = list.size
    fragment.applyFilter(list)
    // Diffs against the adapter's current threads; the consumer applies the result.
    val diffResult = DiffUtils.calculateDiff(ChatThreadDiffCallback(list, fragment.adapter.getChatThreads()))
    return Pair2(list, diffResult)
  }
}
