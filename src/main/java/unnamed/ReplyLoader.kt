package unnamed

import com.cyvovel.sqlite.model.Answer
import com.cyvovel.sqlite.model.Reply

internal class ReplyLoader(val outer: ReplyDialogListener, val reply: Reply, val callback: ReplyCallback) : Task {
    override fun run() {
        // Only answers that are not local go to the server. Local answers only run the callback.
        if (!(outer.parent.holder.answer.element as Answer).isLocal) {
            val binder = outer.parent.holder.binder
            val useCase = binder.removeCommentAndBanUserUseCase
            // Throws if the reply has no page id.
            val pageId = reply.pageId()!!
            val id = reply.id
            val ownerId = reply.ownerId()
            val completable = binder.applySchedulers(useCase.execute(RemoveCommentAndBanUserUseCase.Input(ownerId, id, pageId)))
            val onComplete = RemoveCommentCompleteHandler(this)
            binder.addSubscription(subscribeWithHandlers(completable, RemoveCommentErrorHandler(this), onComplete))
        } else {
            callback()
        }
    }
}
