package unnamed

import io.reactivex.functions.Action

internal class ReloadTask(private val gifLoader: PostViewBinder) : Action {

    /**
     * Only hides the activity's progress indicator.
     */
    override fun run() {
        gifLoader.activity.hideProgressSafely()
    }
}
