/*
 * Function object that forwards any Throwable to Logger.log, so it can be passed where an error
 * callback is expected.
 */
package unnamed

internal object ThrowableReporter3 : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        report(e)
    }

    fun report(e: Throwable) {
        Logger.log(e)
    }
}
