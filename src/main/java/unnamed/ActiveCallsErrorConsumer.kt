package unnamed

import io.reactivex.functions.Consumer

/**
 * Adapts a Kotlin lambda to Consumer; the error may be null.
 */
internal class ActiveCallsErrorConsumer(private val consumer: (Throwable?) -> Unit) : Consumer<Throwable> {
    override fun accept(error: Throwable?) {
        consumer.invoke(error)
    }
}
