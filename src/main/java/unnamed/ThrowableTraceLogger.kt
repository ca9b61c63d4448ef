/*
 * Logs each received throwable at error level through Timber.
 */
package unnamed

import timber.log.Timber

internal object ThrowableTraceLogger : Function1<Throwable, Unit> {
    override operator fun invoke(p1: Throwable) {
        logError(p1)
    }

    fun logError(throwable: Throwable) {
        Timber.e(throwable)
    }
}
