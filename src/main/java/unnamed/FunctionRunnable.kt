/*
 * Wraps a Kotlin lambda as an RxJava Action and discards the lambda's return value.
 */
package unnamed

import io.reactivex.functions.Action

internal class FunctionRunnable(private val action: () -> Any?) : Action {
    override fun run() {
        action.invoke()
    }
}
