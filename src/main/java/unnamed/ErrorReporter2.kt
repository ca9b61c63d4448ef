/*
 * A function object that hands any throwable, including null, to Logger.d.
 */
package unnamed

internal object ErrorReporter2 : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        Logger.d(e)
    }

}
