package unnamed

internal class ConsumerAdapter3(private val function: Function1<Any?, Any?>) : Sfa<Any?> {
    override fun accept(t: Any?) {
        // Adapts a Kotlin function to Sfa and discards its return value.
        function.invoke(t)
    }
}
