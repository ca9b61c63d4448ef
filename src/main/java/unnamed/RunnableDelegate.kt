package unnamed

import io.reactivex.functions.Action

/**
 * Adapts the presenter to an Action; each run calls refresh once.
 */
internal class RunnableDelegate(private val delegate: PhotoStreamPresenter) : Action {
    override fun run() {
        delegate.refresh()
    }
}
