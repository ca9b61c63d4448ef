package unnamed

import io.reactivex.functions.Consumer

/**
 * Adapts a Kotlin function to Consumer; accept passes each value straight through.
 */
private class FunctionConsumer<T>(private val function: (T) -> Unit) : Consumer<T> {

    override fun accept(t: T) = function(t)
}
