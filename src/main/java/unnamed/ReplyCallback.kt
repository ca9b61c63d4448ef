package unnamed

import com.cyvovel.application.Broadcasts
import com.cyvovel.sqlite.model.Reply

/**
 * Removes a deleted reply from the local store, then reloads the page feeds so the post shows it gone.
 */
internal class ReplyCallback(private val owner: ReplyDialogListener, private val reply: Reply) : () -> Unit {
    override fun invoke() {
        owner.parent.menuContext.owner.replyDataSource.deleteReply(reply.id)
        Broadcasts.broadcastPageFeedsReload()
    }
}
