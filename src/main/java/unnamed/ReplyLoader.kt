package unnamed

import com.cyvovel.pro.R
import com.cyvovel.sqlite.model.Answer
import com.cyvovel.sqlite.model.Reply

internal class ReplyLoader(val outer: ReplyDialogListener, val reply: Reply, val callback: () -> Unit) : Task {
    override fun run() {
        // Only answers that are not local go to the server. Local answers only run the callback.
        if (!(outer.parent.menuContext.answerRef.element as Answer).isLocal) {
            val binder = outer.parent.menuContext.owner
            val useCase = binder.removeCommentAndBanUserUseCase
            // Throws if the reply has no page id.
            val pageId = reply.pageId()!!
            val id = reply.id
            val ownerId = reply.ownerId()
            val single = binder.applySchedulers(useCase.execute(RemoveCommentAndBanUseCase.Input(ownerId, id, pageId)))
            binder.addSubscription(single.subscribe({ result ->
                // A cancelled ban means the author is an admin; the reply is removed either way.
                if (result.error is InvitationApi.ResultError.ResultErrorCancelled) {
                    binder.activity.showInfoResource(R.string.pages_error_cannot_ban_admin)
                }
                callback()
            }, RemoveCommentErrorHandler(this)))
        } else {
            callback()
        }
    }
}
