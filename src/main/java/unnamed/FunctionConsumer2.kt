package unnamed

/**
 * Adapts a function to ValueConsumer, calling it with each value and discarding its result.
 */
internal class FunctionConsumer2(private val function: (Any?) -> Any?) : ValueConsumer<Any?> {

    override fun accept(p0: Any?) {
        function.invoke(p0)
    }
}
