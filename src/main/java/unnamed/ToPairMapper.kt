/*
 * Wraps any value into a pair whose second element, the throwable, is always null.
 */
package unnamed

import io.reactivex.functions.Function

internal object ToPairMapper : Function<Any, Pair<*, Throwable?>> {
    @Throws(Exception::class)
    override fun apply(data: Any): Pair<*, Throwable?> {
        return Pair(data, null)
    }
}
