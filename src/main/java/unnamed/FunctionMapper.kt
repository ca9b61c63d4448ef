package unnamed

internal class FunctionMapper<T, R>(private val function: (T) -> R) : MapFunction<T, R> {

    /**
     * Adapts a Kotlin function to MapFunction by plain delegation.
     */
    override fun apply(t: T): R = function(t)
}
