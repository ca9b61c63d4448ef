package unnamed

import com.cyvovel.application.Broadcasts
import com.cyvovel.sqlite.model.Reply
import io.reactivex.functions.Action

/**
 * Deletes the confirmed reply: on the server first (a local reply never got there), then from the
 * local store, and the feeds reload. A failed server delete keeps the reply.
 */
internal class DeleteCommentAction(private val owner: DeleteConfirmListener) : Action {
    override fun run() {
        val menuContext = owner.owner.menuContext
        val reply = menuContext.answerRef.element as Reply
        ApiClient.cancelByTag(reply.id)
        if (!reply.isLocal && !PostApi.deleteComment(reply.id).isSuccess) {
            return
        }
        menuContext.owner.replyDataSource.deleteReply(reply.id)
        Broadcasts.broadcastFeedUpdated()
    }
}
