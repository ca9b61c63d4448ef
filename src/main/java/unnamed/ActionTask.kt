/*
 * Adapts a Kotlin lambda to an RxJava Action by invoking it on each run.
 */
package unnamed

import io.reactivex.functions.Action

internal class ActionTask(private val action: () -> Unit) : Action {
    override fun run() {
        this.action.invoke()
    }
}
