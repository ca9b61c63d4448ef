/*
 * Adapts a function to ValueConsumer, calling it and discarding its result.
 */
package unnamed

class FunctionConsumer(private val function: (Any?) -> Any?) : ValueConsumer<Any?> {

    override fun accept(value: Any?) {
        function(value)
    }
}
