package unnamed

import com.cyvovel.pro.R

internal class RemoveCommentErrorHandler(private val owner: ReplyLoader) : (Throwable) -> Unit {
    /**
     * Logs the failure, then shows a generic try-again message through the activity reached four
     * owners up.
     */
    override operator fun invoke(e: Throwable) {
        Logger.logError(e, "Error when removing comment")
        owner.outer.outer.outer.outer.activity.showMessage(R.string.common_something_went_wrong_try_again)
    }

}
