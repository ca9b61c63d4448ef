package unnamed

/**
 * Wraps a Kotlin block as Sfa and passes every value through, including null.
 */
class LambdaConsumer (private val block: (Any?) -> Unit) : Sfa<Any?> {

	override fun accept(value: Any?) {
		block.invoke(value)
	}
}
