/*
 * Hides the adapter's activity progress indicator when run, if that activity exists.
 */
package unnamed

import io.reactivex.functions.Action

internal class ProgressHideRunnable(private val owner: UserEmojiListAdapter) : Action {
    override fun run() {
        owner.baseActivity?.hideProgressSafely()
    }
}
