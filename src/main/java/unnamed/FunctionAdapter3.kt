package unnamed

import io.reactivex.functions.Function

/**
 * Wraps a Kotlin function as a Function, passing untyped values straight through.
 */
internal class FunctionAdapter3(private val transform: Function1<Any?, Any?>) : Function<Any, Any?> {
    override fun apply(p1: Any): Any? {
        return this.transform.invoke(p1)
    }
}
