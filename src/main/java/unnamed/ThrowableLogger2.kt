/*
 * A function object that passes any throwable, null included, to Logger.d.
 */
package unnamed

internal object ThrowableLogger2 : (Throwable?) -> Unit {
    fun logThrowable(throwable: Throwable?) {
        Logger.d(throwable)
    }

    override fun invoke(throwable: Throwable?) {
        logThrowable(throwable)
    }
}
