package unnamed

import android.content.DialogInterface

import com.evernote.android.job.JobManager
import com.cyvovel.sqlite.model.Comment

/**
 * Confirms removing a comment and banning its author from the page. callback updates the shown
 * post once the comment is gone.
 */
internal class CommentDeleteClickListener(val owner: CommentMenuListener, val comment: Comment, val callback: () -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        // The pending request and scheduled upload for this comment are cancelled first, for
        // local and remote comments alike.
        ApiClient.cancelByTag(comment.id)
        JobManager.instance().cancelAllForTag(AnswerUploadJob.buildTag(comment.id))

        // A local comment only needs the callback; the others go through the remove-and-ban use case.
        if (comment.isLocal) {
            callback()
            return
        }

        val binder = owner.menuContext.owner
        val removal = binder.applySchedulers(binder.removeCommentAndBanUserUseCase.execute(
                RemoveCommentAndBanUseCase.Input(comment.ownerId(), comment.id, comment.pageId()!!)))
        binder.addSubscription(removal.subscribe({ CommentBanResultHandler(this).invoke(it) },
                { CommentRemoveErrorHandler2(this).invoke(it) }))
    }
}
