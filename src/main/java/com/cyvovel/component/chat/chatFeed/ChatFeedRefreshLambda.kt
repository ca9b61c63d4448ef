/*
 * A callback with no arguments that asks the feed presenter's view to show its jump button.
 */
package com.cyvovel.component.chat.chatFeed

/**
 * Feed refresh lambda
 */
internal class ChatFeedRefreshLambda(private val feedHost: ChatFeedPresenter) : () -> Unit {

    override operator fun invoke() {
        feedHost.view.showJumpButton()
    }

}
