package unnamed

import io.reactivex.functions.Consumer

/**
 * Wraps a Kotlin block as Consumer and passes every value through, including null.
 */
class LambdaConsumer (private val block: (Any?) -> Unit) : Consumer<Any?> {

	override fun accept(value: Any?) {
		block.invoke(value)
	}
}
