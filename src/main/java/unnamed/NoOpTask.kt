/*
 * Rx action that does nothing when run, for callers needing an Action.
 */
package unnamed

import io.reactivex.functions.Action

private object NoOpTask : Action {

    override fun run() {
        // no op
    }
}
