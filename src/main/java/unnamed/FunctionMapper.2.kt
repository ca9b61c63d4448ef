package unnamed

internal class FunctionMapper(private val function: (Any?) -> Any?) : Tfa<Any?, Any?> {

  /**
   * Passes the value, including null, straight to the wrapped function.
   */
  override fun apply(any: Any?): Any? {
    return function.invoke(any)
  }
}
