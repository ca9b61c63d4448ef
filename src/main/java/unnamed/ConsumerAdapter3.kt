package unnamed

import io.reactivex.functions.Consumer

internal class ConsumerAdapter3(private val function: Function1<Any?, Any?>) : Consumer<Any?> {
    override fun accept(t: Any?) {
        // Adapts a Kotlin function to Consumer and discards its return value.
        function.invoke(t)
    }
}
