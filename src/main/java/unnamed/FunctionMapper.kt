package unnamed

import io.reactivex.functions.Function

internal class FunctionMapper<T : Any, R>(private val function: (T) -> R) : Function<T, R> {

    /**
     * Adapts a Kotlin function to Function by plain delegation.
     */
    override fun apply(t: T): R = function(t)
}
