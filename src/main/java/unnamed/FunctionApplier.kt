package unnamed

import io.reactivex.functions.Function

/**
 * [Function] that delegates to a Kotlin function
 *
 * @param function function to apply to element
 *
 * @see Function.apply
 *
 */
class FunctionApplier(private val function: (Any?) -> Any?) : Function<Any, Any?> {

    /**
     * Null is passed to the function as is.
     */
    override fun apply(`object`: Any): Any? = function(`object`)

}
