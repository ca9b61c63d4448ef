package unnamed

/**
 * Wraps a Kotlin function as a MapFunction, passing untyped values straight through.
 */
internal class FunctionAdapter3(private val transform: Function1<Any?, Any?>) : MapFunction {
    override fun apply(p1: Any?): Any? {
        return this.transform.invoke(p1)
    }
}
