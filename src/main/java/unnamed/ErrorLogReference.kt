/*
 * Passes each throwable it is given to Logger.e.
 */
package unnamed

internal object ErrorLogReference : (Throwable) -> Unit {
    fun logError(p1: Throwable) {
        Logger.e(p1)
    }

    override fun invoke(p1: Throwable) {
        logError(p1)
    }

}
