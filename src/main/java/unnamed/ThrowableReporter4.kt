/*
 * Logs each throwable given to it as a Timber warning.
 */
package unnamed

import timber.log.Timber

internal object ThrowableReporter4 : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        report(t)
    }

    fun report(t: Throwable) {
        Timber.w(t)
    }
}
