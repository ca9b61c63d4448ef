package unnamed

import io.reactivex.functions.Action

import com.cyvovel.application.Broadcasts

internal class ChatThreadRefresher : Action {

    val presenter: AbstractChatFeedPresenter

    constructor(presenter: AbstractChatFeedPresenter) {
        this.presenter = presenter
    }

    @Throws(Exception::class)
    override fun run() {
        val repository = this@ChatThreadRefresher.presenter.chatThreadRepository
        // Requires presenter.chatThread to be set; the !! throws otherwise.
        val threadId = this@ChatThreadRefresher.presenter.chatThread!!.id()
        repository.markThreadRead(threadId)

        // Broadcast only after the thread is marked read, so receivers see it read.
        Broadcasts.broadcastAction("chatThreadsUpdated")
    }
}
