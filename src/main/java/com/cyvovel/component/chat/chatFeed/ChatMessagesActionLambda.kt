/*
 * A callback with no arguments that starts a refresh through the chat presenter's onRefresh.
 */
package com.cyvovel.component.chat.chatFeed

/**
 * Presenter trigger action
 */
internal class ChatMessagesActionLambda(private val activity: ChatMessagesActivity) : () -> Unit {
    override fun invoke() {
        activity.presenter.onRefresh()
    }

}
