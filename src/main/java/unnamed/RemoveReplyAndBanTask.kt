/*
 * Removes a reply and bans its owner through the remove-and-ban use case, unless the answer held
 * by the menu context is local, in which case only the callback runs.
 */
package unnamed

import com.cyvovel.sqlite.model.Answer
import com.cyvovel.sqlite.model.Reply

internal class RemoveReplyAndBanTask(val outer: ReplyDialogListener, val reply: Reply, val callback: () -> Unit) : Task {
    override fun run() {
        if (!(outer.parent.menuContext.answerRef.element as Answer).isLocal) {
            val binder = outer.parent.menuContext.owner
            val useCase = binder.removeCommentAndBanUserUseCase
            // Asserts a non-null page id; a reply without one throws here.
            val pageId = reply.pageId()!!
            val id = reply.id
            val ownerId = reply.ownerId()
            val single = binder.applySchedulers(useCase.execute(RemoveCommentAndBanUseCase.Input(ownerId, id, pageId)))
            binder.addSubscription(single.subscribe(PageAdminResultHandler(this), RemoveCommentErrorHandler(this)))
        } else {
            callback()
        }
    }
}
