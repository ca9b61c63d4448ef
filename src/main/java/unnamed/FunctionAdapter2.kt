package unnamed

/**
 * Wraps a Kotlin lambda as a Tfa, passing the value straight through.
 */
internal class FunctionAdapter(private val function: (Any?) -> Any?) : Tfa<Any?, Any?> {

    override fun apply(value: Any?): Any? {
        return function(value)
    }
}
