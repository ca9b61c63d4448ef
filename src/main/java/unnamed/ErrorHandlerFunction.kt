/*
 * Logs a throwable and, if the fragment has a progress dialog, switches that dialog to retry.
 */
package unnamed

internal class ErrorHandlerFunction(private val f : UserEmojiListFragment) : (Throwable) -> Unit {
    fun handleError(it : Throwable) {
        Logger.log(it)
        f.progressDialog?.showRetry()
    }

    override fun invoke(p1: Throwable) {
        handleError(p1)
    }
}
