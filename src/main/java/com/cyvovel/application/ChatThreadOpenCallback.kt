/*
 * Finishes a ChatThreadOpenAction once the thread has loaded. It posts the thread, with the
 * action's message id and emoji flag, through a new DataManager, and then closes the activity if
 * it is a LoaderActivity.
 */
package com.cyvovel.application

import com.cyvovel.sqlite.model.ChatThread
import com.cyvovel.ui.base.BaseActivity
import unnamed.ChatThreadListener

internal class ChatThreadOpenCallback internal constructor(private val owner: ChatThreadOpenAction, private val context: BaseActivity) : ChatThreadListener {
    override fun onChatThreadUpdated(chatThread: ChatThread) {
        val dataManager = DataManager.create(this.context)
        dataManager.postChatThread(chatThread, this.owner.chatMessageId, this.owner.shouldShowPeopleWhoAddedEmoji)
        this.owner.finishIfLoaderActivity(this.context)
    }
}
