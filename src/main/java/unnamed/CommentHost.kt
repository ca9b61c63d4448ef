package unnamed

import android.content.DialogInterface
import com.cyvovel.sqlite.model.Comment

internal class CommentHost(
  private val menuListener: CommentMenuListener,
  private val comment: Comment,
  private val action: CommentRemovalAction
) : DialogInterface.OnClickListener {

  override fun onClick(dialog: DialogInterface?, select: Int) {
    // Cancels the pending request and scheduled job tagged with this comment's id before removing
    // it.
    ApiClient.cancelByTag(comment.id())
    com.evernote.android.job.m.h().a(AnswerUploadJob.buildTag(comment.id()))
    // Local comments are removed through the action with no server call; the others through the
    // use case, with the subscription kept by the binder.
    if (comment.local()) {
      action.invoke()
    } else menuListener.menuContext.postViewBinder.apply {
      val removal = removeCommentUseCase.executeForPage(comment.pageId(), comment.id)
      val delete = transformSource(removal)
      val subscr = delete.subscribeCompletable(
          CommentRemoveErrorHandler(this@CommentHost), OuterCallAction(this@CommentHost)
      )
      PostViewBinder.addSubscription(this, subscr)
    }
  }
}
