package unnamed

import io.reactivex.functions.Function

/**
 * Adapts a Kotlin function to Function and returns its result unchanged.
 */
internal class FunctionAdapter(private val function: Function1<Any?, Any?>) : Function<Any, Any?> {

    override fun apply(value: Any): Any? {
        return function.invoke(value)
    }
}
