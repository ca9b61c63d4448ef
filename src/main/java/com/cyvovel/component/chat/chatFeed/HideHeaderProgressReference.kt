/*
 * Callback that hides the given feed view's loading indicator whenever it is invoked.
 */
package com.cyvovel.component.chat.chatFeed

import com.cyvovel.component.chat.chatFeed.ChatFeedStore.ChatFeedView

internal class HideHeaderProgressReference(private val view: ChatFeedView) : () -> Unit {
    override fun invoke() { view.hideLoadingIndicator() }
}
