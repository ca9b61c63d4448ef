/*
 * Runs as an Rx completion action: unhides group or event threads, lowers the chat counter by the
 * thread's unread count, and for request threads lowers the stored requests total.
 */
package unnamed

import io.reactivex.functions.Action

import com.cyvovel.model.entity.session.CountersCache

internal class ChatThreadCleanup(private val presenter: ChatMessageFeed2) : Action {

    override fun run() {
        if (presenter.chatThread!!.isGroup() || presenter.chatThread!!.isEvent()) {
            ChatApi.unhideThread(presenter.chatThread!!.id())
        }
        CountersCache.getInstance().decreaseChat(presenter.chatThread!!.unread())
        if (presenter.chatThread!!.isRequest()) {
            val chatThread = presenter.chatThreadRepository.getLocalThread("chat_requests")
            if (chatThread != null) {
                var unread = chatThread.unread() - presenter.chatThread!!.unread()
                // Clamps at zero, so a stored total of 2 minus 5 unread saves 0, not -3.
                if (unread < 0) unread = 0
                presenter.chatThreadRepository.saveRequestsCount(unread)
            }
        }
    }
}
