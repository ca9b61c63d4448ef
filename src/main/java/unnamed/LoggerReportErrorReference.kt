/*
 * Lets Logger.d be passed wherever a (Throwable) -> Unit callback is expected.
 */
package unnamed

internal object LoggerReportErrorReference : (Throwable) -> Unit {
    fun reportThrowable(e: Throwable) {
        Logger.d(e)
    }

    override fun invoke(throwable: Throwable) = reportThrowable(throwable)
}
