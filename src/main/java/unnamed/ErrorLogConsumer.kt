/*
 * Passes each received throwable, possibly null, to Logger.logThrowable.
 */
package unnamed

internal object ErrorLogConsumer : ValueConsumer<Throwable> {
    override fun accept(e: Throwable?) {
        Logger.logThrowable(e)
    }

}
