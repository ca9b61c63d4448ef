/*
 * On any error, updates the owner's comment state, then reports share cancelled.
 */
package unnamed

internal class ErrorHandlingConsumer(private val owner: FeedPostPresenter) : ValueConsumer<Throwable> {

  override fun accept(e: Throwable) {
    owner.updateCommentState()
    owner.onShareCancelled()
  }
}
