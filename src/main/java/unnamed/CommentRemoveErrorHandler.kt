/*
 * Handles a failed comment removal: it logs the error and shows a generic try-again message on the
 * activity reached through the host's menu listener.
 */
package unnamed

import timber.log.Timber

import com.cyvovel.pro.R

internal class CommentRemoveErrorHandler internal constructor(private val owner: CommentHost) : Function1<Throwable, Unit> {
    override operator fun invoke(p1: Throwable) {
        onRemoveError(p1)
    }

    fun onRemoveError(throwable: Throwable) {
        Timber.e(throwable, "Error when removing comment")
        owner.menuListener.menuContext.owner.activity.showInfoResource(R.string.common_something_went_wrong_try_again)
    }
}
