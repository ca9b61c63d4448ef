package unnamed

import io.reactivex.functions.Function

/**
 * Wraps a Kotlin lambda as a Function, passing the value straight through.
 */
internal class FunctionAdapter2(private val function: (Any?) -> Any?) : Function<Any, Any?> {

    override fun apply(value: Any): Any? {
        return function(value)
    }
}
