/*
 * A shared, stateless function object that logs any Throwable through Timber and can serve as an
 * error callback.
 */
package unnamed

import timber.log.Timber

internal class ErrorLoggerReference2 : (Throwable) -> Unit {

    fun logError(throwable: Throwable) {
        Timber.e(throwable)
    }

    override fun invoke(p1: Throwable) {
        logError(p1)
    }

    companion object {

        val instance = ErrorLoggerReference2()
    }
}
