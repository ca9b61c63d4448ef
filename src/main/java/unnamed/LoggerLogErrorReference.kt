/*
 * Lets Logger.e be passed wherever a (Throwable) -> Unit callback is expected.
 */
package unnamed

internal object LoggerLogErrorReference : (Throwable) -> Unit {
    fun logThrowable(e: Throwable) {
        Logger.e(e)
    }

    override fun invoke(throwable: Throwable) = logThrowable(throwable)
}
