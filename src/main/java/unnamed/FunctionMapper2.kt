package unnamed

internal class FunctionMapper2(private val function: Function1<Any?, Any?>) : MapFunction<Any?, Any?> {
    /**
     * Adapts a Kotlin function to MapFunction, and null input reaches the function as is.
     */
    override fun apply(p1: Any?): Any? {
        return function.invoke(p1)
    }
}
