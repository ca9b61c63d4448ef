/*
 * An RxJava Action that does nothing when run.
 */
package unnamed

import io.reactivex.functions.Action

internal object EmptyAction : Action {
    override fun run() = Unit
}
