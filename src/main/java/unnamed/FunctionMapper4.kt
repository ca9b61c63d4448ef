package unnamed

import io.reactivex.functions.Function

/**
 * Adapts a Kotlin function to Function; any result, null included, passes through.
 */
internal class FunctionMapper4(private val function: Function1<Any?, Any?>) : Function<Any, Any?> {

  override fun apply(t: Any): Any? {
    return function(t)
  }

}
