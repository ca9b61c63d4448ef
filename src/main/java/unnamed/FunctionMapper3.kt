package unnamed

import io.reactivex.functions.Function

/**
 * Wraps [Function1] as an implementation of [Function].
 */
class FunctionMapper3(private val function: Function1<Any?, Any?>) : Function<Any, Any?> {

    /**
     * Null input goes to the wrapped function unchanged.
     */
    override fun apply(t: Any): Any? {
        return function.invoke(t)
    }
}
