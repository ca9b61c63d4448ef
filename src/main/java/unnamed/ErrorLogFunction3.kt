/*
 * Singleton error handler that passes each throwable to Logger.d.
 */
package unnamed

internal object ErrorLogFunction3 : (Throwable) -> Unit {

    override fun invoke(input: Throwable) {
        logError(input)
    }

    fun logError(throwable: Throwable) = Logger.d(throwable)

}
