/*
 * Fetches one page of chat threads on the calling thread and turns it into filtered view rows for
 * a BaseChatThreadsFragment. It returns null when the response has no valid data.
 */
package com.cyvovel.ui.fragment.base

import com.cyvovel.model.base.Checkable
import com.cyvovel.model.viewModel.ViewChatThread
import com.cyvovel.sqlite.model.ChatThread
import unnamed.ChatThreadActions
import unnamed.ChatThreadMapper
import java.util.concurrent.Callable

internal class LoadChatThreadsTask(private val fragment: BaseChatThreadsFragment, private val page : Int) : Callable<List<Checkable<ViewChatThread>>?> {

    override fun call(): List<Checkable<ViewChatThread>>? {
        val response = ChatThreadActions.fetchChatThreads(page)

        // On valid data, the scroll listener is advanced by the page's thread count, each thread
        // is mapped and saved to threadSource if one exists, and the list is mapped with fromCache
        // false and passed through applyFilter.
        return if (response.hasValidData()) {
            val chatThreads = response.data.threads
            fragment.scrollListener.addScrollDelta(chatThreads.size)
            val chats = mutableListOf<ChatThread>()
            chatThreads.forEach { chats.add(ChatThreadMapper.instance.toChatThread(it)) }

            fragment.threadSource?.saveThreads(chats)
            val threads = fragment.mapToViewThreads(chats,fromCache = false)
            fragment.applyFilter(threads)
            return threads
        } else null
    }
}
