/*
 * Adapts a Kotlin lambda to an RxJava Consumer.
 */
package unnamed

import io.reactivex.functions.Consumer

internal class FunctionConsumer3<T>(private val function: (T) -> Unit) : Consumer<T> {

    override fun accept(t: T) = function(t)
}
