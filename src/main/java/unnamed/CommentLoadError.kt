/*
 * Handles a stream error by hiding the activity's progress and showing a generic error, whatever
 * the error was.
 */
package unnamed

import io.reactivex.functions.Consumer

internal class CommentLoadError(private val binder: PostViewBinder) :
  Consumer<Throwable> {

  override fun accept(err: Throwable?) {
    binder.activity.hideProgressSafely()
    binder.activity.showGenericError()
  }
}
