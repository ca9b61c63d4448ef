/*
 * Adapts a Kotlin function into a ValueConsumer and discards whatever the function returns.
 */
package unnamed

internal class ConsumerAdapter2(private val function: (Any?) -> Any?) : ValueConsumer<Any?> {
    override fun accept(value: Any?) {
        this.function.invoke(value)
    }
}
