/*
 * Rx Action that hides the binder activity's progress indicator when it runs.
 */
package unnamed

import io.reactivex.functions.Action

internal class ReloadTask(private val binder: PostViewBinder) : Action {

    override fun run() {
        binder.activity.hideProgressSafely()
    }
}
