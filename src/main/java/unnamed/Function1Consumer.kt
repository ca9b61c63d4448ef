/*
 * Adapts a Kotlin function into a ValueConsumer by calling it with each accepted value.
 */
package unnamed

internal class Function1Consumer<T>(private val function: (T) -> Unit) : ValueConsumer<T> {
    override fun accept(t: T) = function.invoke(t)
}
