/*
 * Hands each throwable it is given to Logger.d, as a function value.
 */
package unnamed

internal object ErrorLogReference2 : (Throwable) -> Unit {
    fun logThrowable(p1: Throwable) {
        Logger.d(p1)
    }

    override fun invoke(p1: Throwable) {
        logThrowable(p1)
    }

}
