package unnamed

/**
 * Adapts a Kotlin lambda to Sfa; the error may be null.
 */
internal class ActiveCallsErrorConsumer(private val consumer: (Throwable?) -> Unit) : Sfa<Throwable> {
    override fun accept(error: Throwable?) {
        consumer.invoke(error)
    }
}
