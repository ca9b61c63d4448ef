/*
 * Handles an error when removing a comment: it logs the error and shows a generic try-again
 * message on the activity reached through the owner chain.
 */
package unnamed

import timber.log.Timber

import com.cyvovel.pro.R

internal class RemoveCommentErrorAction(private val outer: ReplyRunnable) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.e(e, "Error when removing comment")
        outer.owner.owner.owner.owner.activity
                .showInfoResource(R.string.common_something_went_wrong_try_again)
    }
}
