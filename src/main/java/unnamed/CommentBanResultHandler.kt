/*
 * Takes a ban request's result. A cancelled error shows the cannot-ban-admin message through the
 * owning activity, then the listener's callback is invoked.
 */
package unnamed

import com.cyvovel.pro.R

internal class CommentBanResultHandler(private val listener: CommentDeleteClickListener) : Function1<Result2<Unit>, Unit> {
    public override fun invoke(result: Result2<Unit>) {
      val error = result.error
      if (error is PageModerationApi.ResultError.ResultErrorCancelled) {
        listener.owner.menuContext.owner.activity.showInfoResource(R.string.pages_error_cannot_ban_admin)
      }

      // Runs whether or not the cancelled error was seen.
      listener.callback.invoke()
    }
}
