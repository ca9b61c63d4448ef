package unnamed

/**
 * Adapts a Kotlin function to Sfa and forwards every value, including null.
 */
internal class FunctionConsumer8(private val function: (Any?) -> Unit) : Sfa<Any?> {
	override fun accept(value: Any?) {
		function.invoke(value)
	}
}
