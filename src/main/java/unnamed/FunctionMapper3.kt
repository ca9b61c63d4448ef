package unnamed

/**
 * Wraps [Function1] as an implementation of [MapFunction].
 */
class FunctionMapper3(private val function: Function1<Any?, Any?>) : MapFunction<Any?, Any?> {

    /**
     * Null input goes to the wrapped function unchanged.
     */
    override fun apply(t: Any?): Any? {
        return function.invoke(t)
    }
}
