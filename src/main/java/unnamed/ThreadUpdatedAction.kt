package unnamed

import com.cyvovel.application.Broadcasts
import io.reactivex.functions.Action

/** Once a thread's unread count is reset on the server, thread lists reload to show it read. */
internal class ThreadUpdatedAction(private val presenter: AbstractChatFeedPresenter) : Action {
    override fun run() = Broadcasts.broadcastChatThreadsReload()
}
