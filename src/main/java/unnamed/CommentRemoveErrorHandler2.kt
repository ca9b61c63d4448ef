/*
 * Error callback for removing a comment: it logs the throwable, then shows a generic retry message
 * through the activity reached via the listener's owner chain.
 */
package unnamed

import com.cyvovel.pro.R

internal class CommentRemoveErrorHandler2(private val commentDeleteClickListener: CommentDeleteClickListener) : Function1<Throwable, Unit> {

        override fun invoke(t: Throwable) {
            Logger.e(t, "Error when removing comment")
            commentDeleteClickListener.owner.menuContext.owner.activity.showInfoResource(R.string.common_something_went_wrong_try_again)
        }
    }
