/*
 * Maps each value to Pair(value, null), cast to R without a check.
 */
package unnamed

import io.reactivex.functions.Function

class PairWrapper<T, R> : Function<T, R> {

    override fun apply(value: T & Any): R = Pair(value, null) as R

    companion object {
        /**
         * One shared instance, exposed as a static field to Java.
         */
        @JvmField
        val INSTANCE = PairWrapper<Any?, Any?>()
    }
}
