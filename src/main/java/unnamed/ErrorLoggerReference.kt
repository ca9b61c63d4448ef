/*
 * A function object that logs any Throwable it receives as an error through Timber.
 */
package unnamed

import timber.log.Timber

internal object ErrorLoggerReference : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        logError(p1)
    }

    private fun logError(e: Throwable) {
        Timber.e(e)
    }
}
