package unnamed

import unnamed.Action

internal class PresenterRefreshTask(private val presenter: PostViewBinder) : Action {
    /**
     * Hides the activity's progress indicator each time the action runs.
     */
    override fun run() {
        PostViewBinder.getActivity(presenter).hideProgressSafely()
    }
}
