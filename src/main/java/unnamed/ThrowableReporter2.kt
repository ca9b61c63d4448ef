/*
 * A function object that hands each throwable, null included, to Logger.d unchanged.
 */
package unnamed

internal object ThrowableReporter2 : (Throwable?) -> Unit {
    fun reportThrowable(throwable: Throwable?) {
        Logger.d(throwable)
    }

    override fun invoke(throwable: Throwable?) {
        reportThrowable(throwable)
    }
}
