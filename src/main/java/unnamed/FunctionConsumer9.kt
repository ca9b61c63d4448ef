/*
 * Adapts a Kotlin function to ValueConsumer and discards the function's result.
 */
package unnamed

class FunctionConsumer9(private val function: Function1<Any?, Any>) : ValueConsumer<Any?> {
  override fun accept(t: Any?) {
    function(t)
  }

}
