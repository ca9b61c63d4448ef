package unnamed

/**
 * [MapFunction] that delegates to a Kotlin function
 *
 * @param function function to apply to element
 *
 * @see MapFunction.apply
 *
 */
class FunctionApplier(private val function: (Any?) -> Any?) : MapFunction<Any?, Any?> {

    /**
     * Null is passed to the function as is.
     */
    override fun apply(`object`: Any?): Any? = function(`object`)

}
