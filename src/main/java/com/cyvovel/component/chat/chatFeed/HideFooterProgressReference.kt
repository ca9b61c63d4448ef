package com.cyvovel.component.chat.chatFeed

/**
 * Function object, so hiding footer progress can be passed wherever a () -> Unit is expected.
 */
internal class HideFooterProgressReference(private val view: ChatFeedView) : () -> Unit {
    override fun invoke() { view.hideFooterProgress() }
}
