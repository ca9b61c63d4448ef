package unnamed

/**
 * Adapts a Kotlin function to Tfa, passing null inputs straight through.
 */
class FunctionApplier2(private val function: Function1<Any?, Any?>) : Tfa<Any?, Any?> {
    override fun apply(t: Any?): Any? {
        return function(t)
    }
}
