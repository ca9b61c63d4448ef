/*
 * Consumer that invokes the wrapped function with each value and discards its result.
 */
package unnamed

import io.reactivex.functions.Consumer

internal class FunctionConsumer5(private val function: Function1<Any?, Any?>) : Consumer<Any> {

    override fun accept(value: Any) {
        function.invoke(value)
    }
}
