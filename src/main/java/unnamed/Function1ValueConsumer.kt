/*
 * Wraps a one-argument function as a ValueConsumer; each accepted value, null included, is passed
 * straight through.
 */
package unnamed

internal class Function1ValueConsumer(private val function: (Any?) -> Any) : ValueConsumer<Any?> {
    override fun accept(t: Any?) {
        function.invoke(t)
    }
}
