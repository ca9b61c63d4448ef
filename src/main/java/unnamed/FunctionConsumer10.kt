/*
 * Adapts a function to ValueConsumer by calling it and discarding its result.
 */
package unnamed

internal class FunctionConsumer10(private val function: (Any) -> Any) : ValueConsumer<Any> {
    override fun accept(t: Any) {
        this.function(t)
    }
}
