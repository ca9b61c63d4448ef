package unnamed

import android.content.DialogInterface
import com.cyvovel.sqlite.model.Comment
import com.evernote.android.job.JobManager

/**
 * Confirms removing a comment from the answer menu. callback updates the shown post once the
 * comment is gone.
 */
internal class CommentHost(
  internal val menuListener: CommentMenuListener,
  private val comment: Comment,
  internal val callback: () -> Unit
) : DialogInterface.OnClickListener {

  override fun onClick(dialog: DialogInterface?, which: Int) {
    // Cancels the pending request and scheduled upload tagged with this comment's id first.
    ApiClient.cancelByTag(comment.id)
    JobManager.instance().cancelAllForTag(AnswerUploadJob.buildTag(comment.id))
    // A local comment never reached the server, so only the shown post changes.
    if (comment.isLocal) {
      callback()
      return
    }
    val binder = menuListener.menuContext.owner
    val removal = binder.applySchedulers(binder.removeCommentUseCase.executeForPage(comment.pageId(), comment.id))
    binder.addSubscription(removal.subscribe({ callback() }, { CommentRemoveErrorHandler(this).onRemoveError(it) }))
  }
}
