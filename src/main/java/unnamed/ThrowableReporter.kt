/*
 * Acts as a singleton error handler that passes each throwable to Logger.d.
 */
package unnamed

object ThrowableReporter : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Logger.d(error)
    }
}
