/*
 * Error callback that logs each throwable at debug level.
 */
package unnamed

internal object ErrorLoggerReference3 : Function1<Throwable, Unit> {

    override fun invoke(e: Throwable) {
        Logger.d(e)
    }
}
