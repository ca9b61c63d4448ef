/*
 * Deletes a reply. Local replies are cleared at once; others are removed through the binder's use
 * case and cleared only when that completes.
 */
package unnamed

import com.cyvovel.sqlite.model.Answer
import com.cyvovel.sqlite.model.Reply
import io.reactivex.functions.Action
internal class ReplyRunnable(internal val owner: ReplyDeleteCallback) : Action {
    override fun run() {
        val holder = owner.parent.parent
        // The same element is cast to Reply here and to Answer below, so it must be both.
        val reply = (holder.answerRef.element as Reply)
        val clearAction = DeleteReplyAction(this, reply)

        if ((holder.answerRef.element as Answer).isLocal()) {
            clearAction()
        } else {
            val binder = holder.binder
            val removeCompletable = binder.removeCommentUseCase.executeForPage(reply.pageId(), reply.id)
            val completable = binder.prepareCompletable(removeCompletable)
            val action = DelegatingAction(clearAction)
            // A failed removal goes to this error action, and the reply is not cleared.
            val errorAction = RemoveCommentErrorAction(this)
            binder.addDisposable(subscribeSafely(completable, errorAction, action))
        }
    }
}
