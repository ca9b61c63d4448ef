package unnamed

import io.reactivex.functions.Consumer

/**
 * Adapts a Kotlin function to Consumer and forwards every value, including null.
 */
internal class FunctionConsumer8(private val function: (Any?) -> Unit) : Consumer<Any?> {
	override fun accept(value: Any?) {
		function.invoke(value)
	}
}
