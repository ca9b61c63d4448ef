/*
 * Adapts a one-argument Kotlin function to ValueConsumer, passing each value on and discarding the
 * result.
 */
package unnamed

internal class InvokeConsumerAdapter(private val function: Function1<Any?, *>) : ValueConsumer<Any?> {
    override fun accept(value: Any?) {
        function.invoke(value)
    }
}
