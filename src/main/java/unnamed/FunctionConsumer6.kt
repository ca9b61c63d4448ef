/*
 * Forwards each accepted value to the callback, discarding the callback's result.
 */
package unnamed

internal class FunctionConsumer6(private val callback: (Any) -> Any?) : ValueConsumer<Any> {

  override fun accept(value: Any) {
    callback(value)
  }
}
