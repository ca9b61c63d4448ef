/*
 * Shared Action whose run does nothing, for callers that require one.
 */
package unnamed

import io.reactivex.functions.Action

internal object NoOpRunnable : Action {

    override fun run() {
        //do nothing
    }

}
