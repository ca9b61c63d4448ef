package unnamed

import io.reactivex.functions.Action

/**
 * Adapts the presenter to an Action; each run calls goBack once.
 */
internal class RunnableDelegate(private val delegate: PhotoStreamPresenter) : Action {
    override fun run() {
        delegate.goBack()
    }
}
