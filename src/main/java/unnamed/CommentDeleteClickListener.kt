package unnamed

import android.content.DialogInterface

import com.evernote.android.job.JobManager
import com.cyvovel.sqlite.model.Comment

internal class CommentDeleteClickListener(val owner: CommentMenuListener, val comment: Comment, val callback: RemoveCommentAction) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        // The delete call and the job cancel run first, for local and remote comments alike.
        ApiClient.delete(comment.id())

        val dispatcher = JobManager.instance()
        dispatcher.cancelAllForTag(CommentJob.tagFor(comment.id()))

        // A local comment only needs the callback; the others go through the remove use case.
        if (comment.local()) {
            return callback.invoke()
        }

        with(owner.owner.postBinder) {
            val removal = PostItemBinder.applySchedulers(this, getRemoveCommentUseCase().execute(
                    RemoveCommentAndBanUseCase.Input(comment.ownerId(), comment.id, comment.pageId()!!)))
            PostItemBinder.addDisposable(this, SingleSubscriptions.subscribe(removal,
                    RemoveCommentErrorHandler(this@CommentDeleteClickListener),
                    CommentRemoveErrorHandler2(this@CommentDeleteClickListener)))
        }
    }
}
