/*
 * Adapts a PendingAction to a no-argument Kotlin function by forwarding each invocation to it.
 */
package unnamed

internal class DelegatingAction(val delegate: PendingAction) : Function0<Unit> {
    override fun invoke(): Unit {
        delegate.invoke()
    }
}
