package unnamed

import io.reactivex.functions.Consumer

/**
 * Adapts a Kotlin lambda to RxJava's Consumer. Exceptions from the lambda propagate.
 */
private class FunctionConsumer(private val function: (Any) -> Unit) : Consumer<Any> {

    override fun accept(value: Any) {
        function(value)
    }
}
