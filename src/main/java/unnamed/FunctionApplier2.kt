package unnamed

import io.reactivex.functions.Function

/**
 * Adapts a Kotlin function to Function, passing null inputs straight through.
 */
class FunctionApplier2(private val function: Function1<Any?, Any?>) : Function<Any, Any?> {
    override fun apply(t: Any): Any? {
        return function(t)
    }
}
