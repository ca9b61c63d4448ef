package unnamed

import com.cyvovel.pro.R

internal class RemoveCommentErrorHandler(private val owner: RemoveReplyAndBanTask) : (Throwable) -> Unit {
    /**
     * Logs the failure, then shows a generic try-again message on the binder's activity.
     */
    override operator fun invoke(e: Throwable) {
        Logger.logError(e, "Error when removing comment")
        owner.outer.parent.menuContext.owner.activity.showInfoResource(R.string.common_something_went_wrong_try_again)
    }

}
