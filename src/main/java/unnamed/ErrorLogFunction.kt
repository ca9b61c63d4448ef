/*
 * Stateless function object that passes every throwable it receives to Logger.e.
 */
package unnamed

internal object ErrorLogFunction : (Throwable) -> Unit {
    fun logError(e: Throwable) {
        Logger.e(e)
    }

    override fun invoke(p1: Throwable) {
        logError(p1)
    }
}
