/*
 * Returns a new, distinct Object on each call and keeps no state.
 */
package unnamed

internal object EmptyObjectProvider : Function0<Any> {
    override operator fun invoke(): Any = Any()
}
