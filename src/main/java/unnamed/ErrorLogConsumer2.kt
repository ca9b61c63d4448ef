/*
 * Error consumer that only passes each throwable it receives to Logger.
 */
package unnamed

internal object ErrorLogConsumer2 : ValueConsumer<Throwable> {

    override fun accept(e: Throwable) {
        Logger.error(e)
    }

}
