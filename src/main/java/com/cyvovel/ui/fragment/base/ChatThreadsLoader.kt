/*
 * Callable for the initial load: it builds the thread list, maps it to checkable view items
 * without pruning the selection, and filters out threads that cannot be selected. It calls
 * fragment methods from whatever thread runs it.
 */
package com.cyvovel.ui.fragment.base

import com.cyvovel.model.base.Checkable
import com.cyvovel.model.viewModel.ViewChatThread

import java.util.concurrent.Callable

internal class ChatThreadsLoader(private val fragment: BaseChatThreadsFragment) : Callable<List<Checkable<ViewChatThread>>> {

    override fun call(): List<Checkable<ViewChatThread>> {
        val threadList = fragment.buildThreadList()
        val viewThreads = fragment.toViewThreads(threadList, false)
        fragment.filterSelectable(viewThreads)
        return viewThreads
    }
}
