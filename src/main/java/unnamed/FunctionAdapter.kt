package unnamed

/**
 * Adapts a Kotlin function to MapFunction and returns its result unchanged.
 */
internal class FunctionAdapter(private val function: Function1<Any?, Any?>) : MapFunction<Any?, Any?> {

    override fun apply(value: Any?): Any? {
        return function.invoke(value)
    }
}
