/*
 * Routes chat thread list events for a BaseChatThreadsFragment. An options request shows the
 * thread options through ChatThreadActions, and opening a thread posts it through a DataManager
 * built from the fragment's activity.
 */
package com.cyvovel.ui.fragment.base

import com.cyvovel.application.DataManager
import com.cyvovel.sqlite.model.ChatThread
import unnamed.ChatThreadActions
import unnamed.ChatThreadListener2

class ChatThreadActionHandler(private val fragment: BaseChatThreadsFragment) : ChatThreadListener2 {

    override fun showOptions(chatThread: ChatThread) =
            ChatThreadActions.showThreadOptions(fragment.baseActivity, chatThread)

    override fun openChatThread(chatThread: ChatThread) =
            DataManager.create(fragment.baseActivity).postThread(chatThread)

}
