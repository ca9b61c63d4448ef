/*
 * Turns an error into a pair of a null value and that throwable, with one shared instance.
 */
package unnamed

import io.reactivex.functions.Function

internal class ErrorToPairMapper<T, R> : Function<Throwable, Pair<T?, Throwable>> {

    override fun apply(it: Throwable): Pair<T?, Throwable> = Pair(null, it)

    companion object {

        @JvmField
        val instance = ErrorToPairMapper<Any, Any>()
    }
}
