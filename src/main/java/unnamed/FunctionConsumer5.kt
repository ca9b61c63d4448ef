package unnamed

internal class FunctionConsumer(private val function: Function1<Any?, Any?>) : ItemConsumer<Any?> {

    /**
     * The function's result is discarded; only its side effects matter.
     */
    override fun accept(value: Any?) {
        function.invoke(value)
    }
}
