/*
 * Adapts a no-argument Kotlin function into an Rx Action and ignores its return value.
 */
package unnamed

import io.reactivex.functions.Action

internal class InvokeRunnable(private val function: () -> Any?) : Action {
    override fun run() {
        this.function.invoke()
    }
}
