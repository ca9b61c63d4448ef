package unnamed

import io.reactivex.functions.Consumer

/**
 * Adapts a [Function1] to a [Consumer].
 *
 * @param T the argument type of the function and of the consumer.
 * @param R the return type of the function, ignored by the consumer.
 */
internal class FunctionConsumer4<T, out R>(private val function: (T) -> R) : Consumer<T> {
    /**
     * The function's result is discarded, so only its side effects matter.
     */
    override fun accept(t: T) {
        function.invoke(t)
    }
}
