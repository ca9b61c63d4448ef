/*
 * Hides the presenter's activity progress indicator when run.
 */
package unnamed

import io.reactivex.functions.Action
internal class PresenterRefreshTask(private val presenter: PostViewBinder) : Action {
    override fun run() {
        presenter.activity.hideProgressSafely()
    }
}
