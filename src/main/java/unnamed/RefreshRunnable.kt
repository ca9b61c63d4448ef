/*
 * Completion action that hides the host activity's progress indicator.
 */
package unnamed

import io.reactivex.functions.Action

internal class RefreshRunnable(val host: PostViewBinder) : Action {
    override fun run() {
        host.activity.hideProgressSafely()
    }
}
