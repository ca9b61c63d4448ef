/*
 * Logs each received throwable, which may be null, through Logger.logThrowable.
 */
package unnamed

internal object ThrowableLogConsumer : ValueConsumer<Throwable> {
    override fun accept(e: Throwable?) {
        Logger.logThrowable(e)
    }

}
