/*
 * Action whose run() does nothing, for callers that need a no-op.
 */
package unnamed

import io.reactivex.functions.Action

internal object EmptyRunnable : Action {

    override fun run() {
    }
}
