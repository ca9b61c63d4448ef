/*
 * Appends a loaded page to the adapter. An empty page adds no rows and only hides the footer
 * progress.
 */
package com.cyvovel.ui.fragment.base

import com.cyvovel.model.base.Checkable
import com.cyvovel.model.viewModel.ViewChatThread
import unnamed.ValueConsumer

internal class ThreadListConsumer(private val fragment : BaseChatThreadsFragment) : ValueConsumer<List<Checkable<ViewChatThread>>> {
    override fun accept(threads: List<Checkable<ViewChatThread>>) {
        if(threads.isNotEmpty() )
            fragment.adapter.addChatThreads(threads)
        else
            fragment.listProgress?.hideProgress()
    }
}
