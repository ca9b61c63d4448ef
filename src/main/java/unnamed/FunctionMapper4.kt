package unnamed

/**
 * Adapts a Kotlin function to MapFunction; any result, null included, passes through.
 */
internal class FunctionMapper4(private val function: Function1<Any?, Any?>) : MapFunction<Any?, Any?> {

  override fun apply(t: Any?): Any? {
    return function(t)
  }

}
