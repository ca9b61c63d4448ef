package unnamed

import io.reactivex.functions.Function

internal class FunctionMapper2(private val function: Function1<Any?, Any?>) : Function<Any, Any?> {
    /**
     * Adapts a Kotlin function to Function, and null input reaches the function as is.
     */
    override fun apply(p1: Any): Any? {
        return function.invoke(p1)
    }
}
