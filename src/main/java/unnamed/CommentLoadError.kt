package unnamed

internal class CommentLoadError(private val binder: PostViewBinder) :
  Sfa<Throwable> {

  override fun accept(err: Throwable?) {
    // Progress is hidden before the generic error is shown.
    PostViewBinder.getActivity(binder).hideProgressSafely()
    PostViewBinder.getActivity(binder).showGenericError()
  }
}
