package com.cyvovel.component.chat.chatFeed

/**
 * Retry of the no-connection dialog: the thread is loaded again from the server.
 */
internal class LoadingDialogListener(private val activity: ChatMessagesActivity) : () -> Unit {
    override fun invoke() {
        activity.presenter.reload()
    }
}
