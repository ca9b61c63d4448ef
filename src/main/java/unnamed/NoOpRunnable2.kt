package unnamed

import io.reactivex.functions.Action

/**
 * An Action that does nothing, for callers that need one but have no completion work.
 */
internal object NoOpRunnable : Action {

    override fun run() {
        // NOOP
    }
}
